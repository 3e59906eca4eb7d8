package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;

/**
 * The endpoints of the app's start: dictionaries, SMS login, identities and tokens, the user, children, banners; and
 * the Qiniu upload token with the Qiniu-style upload it allows (answered as {key, hash}, the file then served at
 * FILE_PREVIEW_URL + key).
 */
final class StartEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiServer server) {
        Store store = server.store;

        server.on("/api/dictionaries/list", r -> Endpoints.matching(store, "dictionaries", r));
        server.on("/api/dictionaries/tree", r -> {
            List<JsonObject> rows = Endpoints.matching(store, "dictionaries", r);
            rows.removeIf(d -> r.get("dParentId") == null && Store.str(d, "dParentId") != null);
            return tree(store, rows);
        });

        server.on("/api/auth/setMsg", r -> {
            sendCode(store, r.need("phone"));
            return null;
        });
        server.on("/api/auth/authPhone", r -> {
            String phone = r.need("phone");
            String code = r.get("code");
            if (code == null || !code.equals(store.smsCodes.get(phone))) {
                throw new ApiServer.Fail("验证码错误");
            }
            store.smsCodes.remove(phone);
            return openSession(store, Store.str(userByPhone(store, phone), "uId"), r.getInt("currentType", 1), -1, null, null);
        });
        server.on("/api/auth/refToken", r -> {
            Store.Session old = store.sessions.get(r.get("token") != null ? r.get("token") : r.token);
            if (old == null) {
                throw new ApiServer.Fail(401, "登录已过期，请重新登录");
            }
            return openSession(store, old.uId, r.getInt("currentType", 1), r.getInt("uLevel", -1), r.get("oId"), r.get("classId"));
        });

        server.on("/api/user/getUserInfo", r -> {
            Store.Session session = store.session(r);
            JsonObject data = store.need("users", "uId", session.uId).deepCopy();
            data.addProperty("currentType", session.type);
            data.addProperty("uLevel", session.level);
            data.addProperty("oId", session.oId);
            data.addProperty("classId", session.classId);
            JsonArray typeList = new JsonArray();
            for (JsonObject role : store.where("roles", role -> session.uId.equals(Store.str(role, "uId")))) {
                // a class teacher's identity names its class
                JsonObject row = role.deepCopy();
                JsonObject schoolClass = store.find("classes", "classId", Store.str(role, "classId"));
                row.addProperty("cGrade", Store.str(schoolClass, "cGrade"));
                row.addProperty("cClass", Store.str(schoolClass, "cClass"));
                typeList.add(row);
            }
            JsonObject parent = new JsonObject();
            parent.addProperty("uId", session.uId);
            parent.addProperty("uType", 1);
            parent.addProperty("uLevel", 1);
            parent.addProperty("oId", "0");
            parent.addProperty("rCheck", 2);
            typeList.add(parent);
            data.add("typeList", typeList);
            JsonObject org = store.find("organizations", "oId", session.oId);
            return new ApiServer.Envelope(data)
                    .with("orgId", session.oId)
                    .with("orgName", Store.str(org, "oName"))
                    .with("description", Store.str(org, "oName"))
                    .with("classId", session.classId)
                    .with("teacher", RoleEndpoints.teachers(store, role -> session.uId.equals(Store.str(role, "uId"))).stream().findFirst()
                            .orElse(store.find("teachers", "uId", session.uId)))
                    .with("appAuthorityCount", store.where("authorities", a -> session.uId.equals(Store.str(a, "uId"))).size())
                    .with("jgPassword", "jg" + session.uId);
        });
        server.on("/api/user/getCount", r -> counts(server, r));

        server.on("/api/student/myChild", r -> {
            Store.Session session = store.session(r);
            JsonArray children = new JsonArray();
            for (JsonObject rel : store.where("relations", rel -> session.uId.equals(Store.str(rel, "uId")))) {
                JsonObject child = store.find("students", "sId", Store.str(rel, "sId"));
                if (child != null) {
                    children.add(child(store, child));
                }
            }
            return children;
        });

        java.util.Set<String> uploadTokens = java.util.concurrent.ConcurrentHashMap.newKeySet();
        server.on("/api/qiniu/uploadToken", r -> {
            store.session(r);
            JsonObject detail = new JsonObject();
            // The upload token is a random string that is only remembered in uploadTokens and
            // checked by lookup. Qiniu instead issues an upload token made of the access key, a
            // signature and the encoded put policy, and checks it by its signature.
            String token = "qiniu-" + Long.toHexString(RANDOM.nextLong());
            uploadTokens.add(token);
            detail.addProperty("qiNiuUploadToken", token);
            JsonArray names = new JsonArray();
            for (int i = 0; i < r.getInt("keySize", 1); i++) {
                names.add(store.newId());
            }
            detail.add("fileNames", names);
            return detail;
        });
        // The Qiniu-style form upload (token, key, file) at the upload host's root: the file is kept under its key and
        // served at /files/KEY, so the key answered is "files/KEY" (what the app appends to FILE_PREVIEW_URL).
        server.on("/", r -> {
            ApiServer.Request.Part file = r.parts.get("file");
            if (r.get("token") == null || !uploadTokens.contains(r.get("token")) || file == null) {
                throw new ApiServer.Fail(401, "bad token or no file");
            }
            String key = r.get("key") != null ? r.get("key") : store.newId();
            java.nio.file.Path target = server.files.resolve(key).normalize();
            if (!target.startsWith(server.files)) {
                throw new ApiServer.Fail("bad key");
            }
            java.nio.file.Files.createDirectories(target.getParent());
            java.nio.file.Files.write(target, file.bytes);
            // The hash answered here is the hex of Arrays.hashCode over the bytes. Qiniu instead
            // answers its SHA-1-based etag of the file's content.
            return new ApiServer.Envelope(null).with("key", "files/" + key).with("hash", Integer.toHexString(java.util.Arrays.hashCode(file.bytes)));
        });

        server.on("/api/banner/pager", r -> Endpoints.pager(store, "banners", r));
        server.on("/api/curriculum/pager", r -> CourseEndpoints.page(store, r));
    }

    /** Issues an SMS code for the phone (printed: the stand-in sends no SMS). */
    static void sendCode(Store store, String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiServer.Fail("手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        store.smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    /** The user with this phone, made (with an empty profile) if there is none yet. */
    static JsonObject userByPhone(Store store, String phone) {
        JsonObject user = store.find("users", "uPhone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uPhone", phone);
            user.addProperty("uRealname", "");
            user.addProperty("uImg", "");
            user.addProperty("uSex", 0);
            user.addProperty("hasCompleteis", 1);
            store.insert("users", "uId", user);
        }
        return user;
    }

    /** Issues a token for one of the user's identities; parent (type 1) is every user's, the others must be held. */
    static String openSession(Store store, String uId, int type, int level, String oId, String classId) {
        if (type != 1) {
            JsonObject role = null;
            for (JsonObject row : store.where("roles", row -> uId.equals(Store.str(row, "uId")))) {
                if (Store.num(row, "uType") == type && (level < 0 || Store.num(row, "uLevel") == level)
                        && (oId == null || oId.equals(Store.str(row, "oId"))) && Store.num(row, "rCheck") != 3) {
                    role = row;
                    break;
                }
            }
            if (role == null) {
                throw new ApiServer.Fail("没有该身份");
            }
            return store.openSession(uId, type, Store.num(role, "uLevel"), Store.str(role, "oId"),
                    classId != null ? classId : Store.str(role, "classId"));
        }
        return store.openSession(uId, 1, 1, "0", "0");
    }

    /** A student as the app's MyChildren reads it, with the family members (relList). */
    static JsonObject child(Store store, JsonObject student) {
        JsonObject child = student.deepCopy();
        JsonArray relList = new JsonArray();
        for (JsonObject rel : store.where("relations", rel -> Store.str(student, "sId").equals(Store.str(rel, "sId")))) {
            JsonObject member = rel.deepCopy();
            JsonObject user = store.find("users", "uId", Store.str(rel, "uId"));
            member.addProperty("uPhone", Store.str(user, "uPhone"));
            member.addProperty("uRealname", Store.str(user, "uRealname"));
            relList.add(member);
        }
        child.add("relList", relList);
        return child;
    }

    static JsonArray tree(Store store, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject node = row.deepCopy();
            String id = Store.str(row, "dId");
            node.add("childList", tree(store, store.where("dictionaries", d -> id.equals(Store.str(d, "dParentId")))));
            out.add(node);
        }
        return out;
    }

    /**
     * The user's counts as the Mine page shows them, for the current identity: each header tile's number is the count of
     * rows that the list it opens shows (sent the parameters that list sends), each badge and tab dot the count of rows
     * in the pending tab that it opens.
     */
    static JsonObject counts(ApiServer server, ApiServer.Request r) throws Exception {
        Store store = server.store;
        Store.Session s = store.session(r);
        JsonObject c = new JsonObject();
        c.addProperty("curriculumCheckCount", store.where("courses", x -> Store.num(x, "cReleaseStatus") == 1 && Store.num(x, "cCheck") == -1
                && (s.level == 1 ? s.oId.equals(Store.str(x, "oId")) : s.uId.equals(Store.str(x, "uId")))).size());
        c.addProperty("shopTrolleyCount", store.where("trolleys", x -> s.uId.equals(Store.str(x, "uId"))).size());
        c.addProperty("orderCount", store.where("purchaseOrders", x -> s.oId.equals(Store.str(x, "oId")) || s.oId.equals(Store.str(x, "supplierId"))).size());
        OrderEndpoints.counts(store, s, c);
        c.addProperty("suggestCount", store.table("suggests").size());
        String org = s.oId;
        String me = s.uId;
        if (s.type == 1) {
            String children = String.join(",", store.where("relations", x -> me.equals(Store.str(x, "uId"))).stream().map(x -> Store.str(x, "sId")).toArray(String[]::new));
            c.addProperty("studentCount", server.count("/api/student/myChild", r));
            c.addProperty("curriculumCount", server.count("/api/curriculumOrder/pagerByStudent", r, "sIds", children, "oStatus", "2", "openStatus", "1"));
            c.addProperty("teacherCount", server.count("/api/teacher/studentPager", r, "sIds", children));
        } else if (s.type == 2 && s.level == 1) {
            c.addProperty("teacherCount", server.count("/api/teacher/pager", r, "oId", org, "tCheck", "2"));
            c.addProperty("curriculumCount", server.count("/api/curriculum/pagerOrderNum", r, "oId", org, "cStatus", "2"));
            c.addProperty("orderOpenCount", server.count("/api/curriculumOrder/teacherPager", r, "oId", org, "oStatus", "2"));
            c.addProperty("orderOverCount", server.count("/api/curriculumOrder/teacherPager", r, "oId", org, "oStatus", "3"));
            int pending = server.count("/api/organization/checkList", r, "oId", org, "uType", "2", "uLevel", "2");
            c.addProperty("teacherCheckCount", pending);
            c.addProperty("personCheckCount", pending);
        } else if (s.type == 2) {
            c.addProperty("curriculumCount", server.count("/api/curriculum/pagerOrderNum", r, "oId", org, "isTeacher", "true", "cStatus", "2"));
            c.addProperty("studentCount", server.count("/api/curriculumStudent/pager", r, "tId", me, "sStatus", "2", "oStatus", "2"));
            c.addProperty("orderOpenCount", server.count("/api/curriculumOrder/teacherPager", r, "uId", me, "oId", org, "oStatus", "2"));
            c.addProperty("dynamicCount", server.count("/api/dynamic/pager", r, "oId", org, "uId", me));
        } else if (s.type == 4) {
            boolean classTeacher = s.level == 2;
            c.addProperty("curriculumCount", classTeacher
                    ? server.count("/api/curriculumOrder/pagerByClassTeacher", r, "uId", me, "classId", s.classId, "oStatus", "2", "openStatus", "1", "pStatus", "2")
                    : s.level == 1 ? server.count("/api/curriculumOrder/pager", r, "sId", org, "pStatus", "2", "oStatus", "1")
                    : server.count("/api/curriculumOrder/pager", r, "sId", org, "pStatus", "2", "oStatus", "2", "openStatus", "1"));
            c.addProperty("teacherCount", server.count("/api/teacher/schoolPager", r, "sId", org, "uId", classTeacher ? me : "", "classId", classTeacher ? s.classId : ""));
            if (classTeacher) {
                c.addProperty("studentCount", server.count("/api/student/pager", r, "uId", me, "classId", s.classId, "sCheck", "2"));
                c.addProperty("studentCheckCount", server.count("/api/student/pager", r, "uId", me, "classId", s.classId, "sCheck", "1"));
            } else {
                // the grade list: the students of its grades' classes
                c.addProperty("studentCount", ChildEndpoints.classesOf(store, org, null).stream().mapToInt(k -> ChildEndpoints.studentsIn(store, k).size()).sum());
                c.addProperty("personCheckCount", server.count("/api/organization/staffPager", r, "oId", org, "uType", "4", "rCheck", "1"));
            }
        } else if (s.type == 5) {
            c.addProperty("orgCount", server.count("/api/organization/pager", r, "supplierId", org, "oType", "1", "oCheck", "2"));
            c.addProperty("curriculumCount", server.count("/api/curriculum/pagerOrderNum", r, "clerkUserId", s.level == 2 ? me : "", "supplierId", org, "cStatus", "2"));
            c.addProperty("teacherCount", server.count("/api/teacher/pager", r, "supplierId", org, "tCheck", "2"));
            c.addProperty("personCheckCount", server.count("/api/organization/staffPager", r, "oId", org, "rCheck", "1"));
        } else if (s.type == 6) {
            c.addProperty("supplierCount", server.count("/api/organization/pager", r, "oType", "3", "oCheck", "2"));
            c.addProperty("schoolCount", server.count("/api/organization/pager", r, "oType", "2", "oCheck", "2"));
            c.addProperty("supplierCheckCount", server.count("/api/organization/checkList", r, "uType", "5", "uLevel", "1"));
            c.addProperty("schoolCheckCount", server.count("/api/organization/checkList", r, "uType", "4", "uLevel", "1"));
            c.addProperty("applyCount", server.count("/api/apply/pager", r, "aContact", "1"));
        }
        return c;
    }
}
