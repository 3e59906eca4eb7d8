package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.stream.Collectors;

/**
 * The endpoints of identities and feedback: applying for an identity in an organization (a pending role, approved
 * through RoleEndpoints' checkDo), creating an organization (from ProfileEndpoints' organization/edit without oId),
 * users' suggestions, and the complaint on an audit score.
 */
final class IdentityEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(ApiServer server) {
        Store store = server.store;

        // body: {org: {oId}, files: [{fName, fUrl}], uType, uLevel, cGrade, cClass (the class's id or name)}
        server.on("/api/organization/applyRole", r -> {
            Store.Session session = store.session(r);
            JsonElement orgParam = r.json == null ? null : r.json.get("org");
            String oId = orgParam != null && orgParam.isJsonObject() ? Store.str(orgParam.getAsJsonObject(), "oId") : null;
            JsonObject org = store.need("organizations", "oId", oId);
            int type = r.getInt("uType", 0);
            int level = r.getInt("uLevel", 0);
            JsonObject klass = null;
            if (type == 4 && level == 2) {
                String cClass = r.need("cClass");
                klass = store.where("classes", c -> oId.equals(Store.str(c, "schoolId")) && (cClass.equals(Store.str(c, "classId")) || cClass.equals(Store.str(c, "cId"))
                        || cClass.equals(Store.str(c, "cClass")) && java.util.Objects.equals(r.get("cGrade"), Store.str(c, "cGrade"))))
                        .stream().findFirst().orElseThrow(() -> new ApiServer.Fail("班级不存在"));
            }
            String classId = klass == null ? null : Store.str(klass, klass.has("classId") ? "classId" : "cId");
            if (!store.where("roles", role -> session.uId.equals(Store.str(role, "uId")) && oId.equals(Store.str(role, "oId"))
                    && Store.num(role, "uType") == type && Store.num(role, "uLevel") == level && Store.num(role, "rCheck") != 3
                    && java.util.Objects.equals(classId, Store.str(role, "classId"))).isEmpty()) {
                throw new ApiServer.Fail("您已申请过该身份");
            }
            JsonObject role = new JsonObject();
            role.addProperty("uId", session.uId);
            role.addProperty("uType", type);
            role.addProperty("uLevel", level);
            role.addProperty("oId", oId);
            role.addProperty("classId", classId);
            role.addProperty("cGrade", Store.str(klass, "cGrade"));
            role.addProperty("cClass", Store.str(klass, "cClass"));
            role.addProperty("rCheck", 1);
            role.addProperty("oName", Store.str(org, "oName"));
            role.add("files", r.json.has("files") ? r.json.get("files") : new JsonArray());
            store.insert("roles", "rId", role);
            return new ApiServer.Envelope(null).with("tips", "申请已提交，请等待审核");
        });

        server.on("/api/suggest/edit", r -> {
            Store.Session session = store.session(r);
            JsonObject suggest = new JsonObject();
            suggest.addProperty("uId", session.uId);
            suggest.addProperty("sContent", r.need("sContent"));
            suggest.addProperty("sCreateTime", LocalDateTime.now().format(TIME));
            store.insert("suggests", "sId", suggest);
            return new ApiServer.Envelope(null).with("tips", "感谢您的反馈");
        });
        server.on("/api/suggest/pager", r -> {
            if (store.session(r).type != 6) {
                throw new ApiServer.Fail("没有查看权限");
            }
            return Store.page(Endpoints.matching(store, "suggests", r).stream()
                    .sorted(Comparator.comparing((JsonObject s) -> String.valueOf(Store.str(s, "sCreateTime"))).reversed())
                    .map(s -> {
                        JsonObject detail = s.deepCopy();
                        JsonObject user = store.find("users", "uId", Store.str(s, "uId"));
                        for (String field : new String[] {"uRealname", "uPhone", "uImg"}) {
                            detail.addProperty(field, Store.str(user, field));
                        }
                        return detail;
                    }).collect(Collectors.toList()), r);
        });

        server.on("/api/assess/edit", r -> {
            store.session(r);
            JsonObject assess = store.need("assesses", "aId", r.need("aId"));
            Store.apply(assess, r.params, "aComment");
            return assess;
        });
    }

    /** A new school (oType 2), organization (1) or supplier (3), waiting for its creator's identity to be approved. */
    static JsonObject createOrganization(Store store, Store.Session session, ApiServer.Request r) {
        String name = r.need("oName");
        if (!store.where("organizations", o -> name.equals(Store.str(o, "oName"))).isEmpty()) {
            throw new ApiServer.Fail("该名称已存在");
        }
        JsonObject org = new JsonObject();
        org.addProperty("oName", name);
        org.addProperty("oType", r.getInt("oType", 0));
        for (String field : new String[] {"oPresentation", "oLogo", "oGradeScope", "oProvince", "oCity", "oRegion", "oAddress", "oLicense", "supplierId"}) {
            org.addProperty(field, r.get(field));
        }
        // a supplier's user id (an organisation created from its own page) stands for that user's supplier organisation
        for (JsonObject role : store.where("roles", role -> Store.num(role, "uType") == 5 && Store.str(role, "uId").equals(r.get("supplierId")))) {
            org.addProperty("supplierId", Store.str(role, "oId"));
        }
        ProfileEndpoints.gradeRange(store, org, r.get("oGradeScope"), "oGradeStart", "oGradeEnd");
        org.addProperty("oCheck", r.getInt("oCheck", 1));
        org.addProperty("uId", session.uId);
        store.insert("organizations", "oId", org);
        JsonObject detail = RoleEndpoints.organization(store, org);
        detail.addProperty("tips", "创建成功");
        return detail;
    }
}
