package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


/**
 * The endpoints of the user's own data: editing the user, changing the bound phone with an SMS code, the region tree
 * (seed-profile.json), editing the organization, and the teacher profile.
 */
final class ProfileEndpoints {

    static void register(ApiServer server) throws java.io.IOException {
        Store store = server.store;
        store.load("/server/seed-profile.json");

        server.on("/api/user/edit", r -> {
            JsonObject user = store.need("users", "uId", store.session(r).uId);
            Store.apply(user, r.params, "uRealname", "uNickname", "uImg", "uSex", "uProvince", "uCity", "uRegion");
            if (Store.str(user, "uRealname") != null && !Store.str(user, "uRealname").isEmpty()
                    && Store.str(user, "uImg") != null && !Store.str(user, "uImg").isEmpty()) {
                user.addProperty("hasCompleteis", 2);
            }
            return user.deepCopy();
        });

        server.on("/api/user/setMsg", r -> {
            store.session(r);
            StartEndpoints.sendCode(store, r.need("phone"));
            return null;
        });
        server.on("/api/user/editPhone", r -> {
            Store.Session session = store.session(r);
            String phone = r.need("phone");
            String code = r.get("code");
            if (code == null || !code.equals(store.smsCodes.get(phone))) {
                throw new ApiServer.Fail("验证码错误");
            }
            JsonObject holder = store.find("users", "uPhone", phone);
            if (holder != null && !session.uId.equals(Store.str(holder, "uId"))) {
                throw new ApiServer.Fail("该手机号已绑定其他账号");
            }
            store.smsCodes.remove(phone);
            store.need("users", "uId", session.uId).addProperty("uPhone", phone);
            return store.openSession(session.uId, session.type, session.level, session.oId, session.classId);
        });

        server.on("/api/region/tree", r -> regions(store, r.need("parentCode"), r.getInt("rLevel", 1)));

        server.on("/api/organization/edit", r -> {
            Store.Session session = store.session(r);
            if (r.get("oId") == null) {
                return IdentityEndpoints.createOrganization(store, session, r);
            }
            JsonObject org = store.need("organizations", "oId", r.need("oId"));
            // an applying school leader sets the grade scope of a school that has none yet (ApplyIdentity)
            boolean firstScope = Store.str(org, "oGradeScope") == null && r.get("oName") == null;
            if ((!Store.str(org, "oId").equals(session.oId) || session.level != 1) && !firstScope) {
                throw new ApiServer.Fail("没有修改权限");
            }
            Store.apply(org, r.params, "oName", "oPresentation", "oLogo", "oGradeScope", "oProvince", "oCity", "oRegion",
                    "oAddress", "oLng", "oLat", "oLicense");
            gradeRange(store, org, r.get("oGradeScope"), "oGradeStart", "oGradeEnd");
            JsonObject detail = RoleEndpoints.organization(store, org);
            detail.addProperty("tips", "修改成功");
            return detail;
        });

        server.on("/api/teacher/edit", r -> {
            Store.Session session = store.session(r);
            JsonObject teacher = r.get("tId") != null ? store.need("teachers", "tId", r.get("tId")) : store.find("teachers", "uId", session.uId);
            if (teacher == null) {
                teacher = new JsonObject();
                teacher.addProperty("uId", session.uId);
                teacher.addProperty("tCheck", 1);
                store.insert("teachers", "tId", teacher);
            } else if (!session.uId.equals(Store.str(teacher, "uId"))) {
                throw new ApiServer.Fail("没有修改权限");
            }
            Store.apply(teacher, r.params, "tBishopCourse", "tAbout", "tSkill", "tLeaveWords", "tWorkWeeks", "tWorkStart", "tWorkEnd");
            if (r.get("files") != null) {
                JsonElement files = JsonParser.parseString(r.get("files"));
                teacher.add("files", files.isJsonArray() ? files : new JsonArray());
            }
            return null;
        });
    }

    /** The regions under parentCode, each with its own children down to the given number of levels (childList). */
    static JsonArray regions(Store store, String parentCode, int levels) {
        JsonArray out = new JsonArray();
        for (JsonObject row : store.where("regions", row -> parentCode.equals(Store.str(row, "rParentCode")))) {
            JsonObject region = row.deepCopy();
            if (levels > 1) {
                region.add("childList", regions(store, Store.str(row, "rCode"), levels - 1));
            }
            out.add(region);
        }
        return out;
    }

    /** Sets a row's first and last grade numbers from a scope named like 一年级-三年级; nothing when no scope is given. */
    static void gradeRange(Store store, JsonObject row, String scope, String startField, String endField) {
        if (scope != null) {
            String[] grades = scope.split("-");
            row.addProperty(startField, gradeNumber(store, grades[0]));
            row.addProperty(endField, gradeNumber(store, grades[grades.length - 1]));
        }
    }

    /** The number of a grade by its name, from the grade_list dictionary (its rank), 0 when unknown. */
    static int gradeNumber(Store store, String name) {
        for (JsonObject grade : store.where("dictionaries", d -> "grade_list".equals(Store.str(d, "dModule")) && name.equals(Store.str(d, "dValue")))) {
            return Store.num(grade, "dRank");
        }
        return 0;
    }
}
