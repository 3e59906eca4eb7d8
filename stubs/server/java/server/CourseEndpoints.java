package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The endpoints of the course catalogue and publishing: courses (curriculum) with their lessons (table "lessons"),
 * photos (table "files", adoId = cId) and teachers (uIds), enrolment in a course order (curriculumStudent/join),
 * reviews and their likes (estimate), news. Seeded from server/seed-courses.json.
 */
final class CourseEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(ApiServer server) throws java.io.IOException {
        Store store = server.store;
        store.load("/server/seed-courses.json");

        server.on("/api/curriculum/info", r -> course(store, store.need("courses", "cId", r.need("cId"))));
        server.on("/api/curriculum/userList", r -> users(store, Store.str(store.need("courses", "cId", r.need("cId")), "uIds")));
        server.on("/api/curriculum/del", r -> {
            store.session(r);
            if (!store.delete("courses", "cId", r.need("cId"))) {
                throw new ApiServer.Fail("记录不存在");
            }
            store.delete("lessons", "cId", r.need("cId"));
            return null;
        });
        server.on("/api/curriculum/edit", r -> edit(store, store.session(r), r));

        server.on("/api/curriculumStudent/join", r -> {
            Store.Session s = store.session(r);
            JsonObject order = store.need("courseOrders", "coId", r.need("coId"));
            List<String> joining = new java.util.ArrayList<>();
            for (String sId : r.need("sIds").split(",")) {
                if (store.where("relations", rel -> s.uId.equals(Store.str(rel, "uId")) && sId.equals(Store.str(rel, "sId"))).isEmpty()) {
                    throw new ApiServer.Fail("只能为自己的孩子报名");
                }
                if (store.where("curriculumStudents", cs -> sId.equals(Store.str(cs, "sId")) && Store.str(order, "coId").equals(Store.str(cs, "coId"))).isEmpty()) {
                    joining.add(sId);
                }
            }
            if (joining.isEmpty()) {
                throw new ApiServer.Fail("孩子已报名该课程");
            }
            if (store.where("curriculumStudents", cs -> Store.str(order, "coId").equals(Store.str(cs, "coId"))).size() + joining.size() > Store.num(order, "oRegisterLimit")) {
                throw new ApiServer.Fail("报名人数已满");
            }
            for (String sId : joining) {
                JsonObject cs = new JsonObject();
                cs.addProperty("coId", Store.str(order, "coId"));
                cs.addProperty("cId", Store.str(order, "cId"));
                cs.addProperty("sId", sId);
                cs.addProperty("sStatus", 2);
                cs.addProperty("sCreateTime", LocalDateTime.now().format(TIME));
                store.insert("curriculumStudents", "csId", cs);
            }
            return "报名成功";
        });

        server.on("/api/estimate/pager", r -> {
            Store.Session s = store.session(r);
            List<JsonObject> rows = Endpoints.matching(store, "estimates", r).stream().map(e -> estimate(store, s, e)).collect(Collectors.toList());
            JsonObject page = Store.page(rows, r);
            JsonObject params = new JsonObject();
            params.addProperty("avgEscore", rows.stream().mapToDouble(e -> e.get("eScore").getAsDouble()).average().orElse(0));
            page.add("params", params);
            return page;
        });
        server.on("/api/estimate/like", r -> {
            Store.Session s = store.session(r);
            JsonObject estimate = store.need("estimates", "eId", r.need("eId"));
            JsonObject like = first(store.where("estimateLikes", l -> s.uId.equals(Store.str(l, "uId")) && Store.str(estimate, "eId").equals(Store.str(l, "eId"))));
            if (like == null) {
                like = new JsonObject();
                like.addProperty("eId", Store.str(estimate, "eId"));
                like.addProperty("uId", s.uId);
                store.insert("estimateLikes", "lId", like);
            }
            return estimate(store, s, estimate);
        });
        server.on("/api/estimate/cancelLike", r -> {
            store.session(r);
            if (!store.delete("estimateLikes", "lId", r.need("lId"))) {
                throw new ApiServer.Fail("记录不存在");
            }
            return null;
        });
        server.on("/api/estimate/edit", r -> {
            Store.Session s = store.session(r);
            JsonObject estimate = r.get("eId") != null ? store.need("estimates", "eId", r.get("eId")) : null;
            if (estimate == null) {
                JsonObject order = store.need("courseOrders", "coId", r.need("oId"));
                if (!store.where("estimates", e -> s.uId.equals(Store.str(e, "uId")) && Store.str(order, "coId").equals(Store.str(e, "oId"))).isEmpty()) {
                    throw new ApiServer.Fail("您已评价过该课程");
                }
                estimate = new JsonObject();
                estimate.addProperty("uId", s.uId);
                estimate.addProperty("oId", Store.str(order, "coId"));
                estimate.addProperty("cId", Store.str(order, "cId"));
                estimate.addProperty("tId", String.valueOf(Store.str(order, "tIds")).split(",")[0]);
                estimate.addProperty("eScore", 0);
                estimate.addProperty("eCreateTime", LocalDateTime.now().format(TIME));
                store.insert("estimates", "eId", estimate);
            }
            Store.apply(estimate, r.params, "eType", "eDepict", "eScore", "eSuggestion");
            return estimate(store, s, estimate);
        });

        server.on("/api/news/pager", r -> Endpoints.pager(store, "news", r, "nTitle"));
    }

    /** The courses that match the pager's filters, as CoursesBean reads them. */
    static JsonObject page(Store store, ApiServer.Request r) {
        ApiServer.Request rest = new ApiServer.Request();
        rest.params.putAll(r.params);
        // uId names the author or a teacher of the course, classNum a grade in its scope
        rest.params.keySet().removeAll(Arrays.asList("uId", "classNum", "clerkUserId"));
        String uId = r.get("uId");
        int grade = r.getInt("classNum", -1);
        List<JsonObject> rows = Endpoints.matching(store, "courses", rest, "cName").stream()
                .filter(c -> uId == null || uId.equals(Store.str(c, "uId")) || Arrays.asList(String.valueOf(Store.str(c, "uIds")).split(",")).contains(uId))
                .filter(c -> grade < 0 || Store.num(c, "cScopeStart") <= grade && grade <= Store.num(c, "cScopeEnd"))
                .map(c -> course(store, c)).collect(Collectors.toList());
        return Store.page(rows, r);
    }

    /** A course as CourseDetail reads it: with its teachers, lessons and photos. */
    static JsonObject course(Store store, JsonObject row) {
        JsonObject course = row.deepCopy();
        String cId = Store.str(row, "cId");
        course.add("userList", users(store, Store.str(row, "uIds")));
        course.add("lessonList", Endpoints.array(store.where("lessons", l -> cId.equals(Store.str(l, "cId"))).stream()
                .sorted((a, b) -> Store.num(a, "lRank") - Store.num(b, "lRank")).collect(Collectors.toList())));
        course.add("details", Endpoints.array(store.where("files", f -> cId.equals(Store.str(f, "adoId")))));
        return course;
    }

    static JsonArray users(Store store, String uIds) {
        JsonArray users = new JsonArray();
        for (String uId : String.valueOf(uIds).split(",")) {
            JsonObject user = store.find("users", "uId", uId);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** Creates (no cId) or edits a course from {curriculum, lessonList, details}; the lessons and photos are replaced. */
    static Object edit(Store store, Store.Session s, ApiServer.Request r) {
        JsonObject given = r.json == null || !r.json.has("curriculum") ? null : r.json.getAsJsonObject("curriculum");
        if (given == null) {
            throw new ApiServer.Fail("缺少参数: curriculum");
        }
        String cId = Store.str(given, "cId");
        JsonObject course = cId == null || cId.isEmpty() ? null : store.need("courses", "cId", cId);
        String editor = Store.str(store.find("users", "uId", s.uId), "uRealname");
        if (course == null) {
            course = new JsonObject();
            course.addProperty("uId", s.uId);
            course.addProperty("oId", s.oId);
            course.addProperty("oName", Store.str(store.find("organizations", "oId", s.oId), "oName"));
            course.addProperty("orderNum", 0);
            course.addProperty("cTop", 0);
            course.addProperty("cCreateTime", LocalDateTime.now().format(TIME));
            course.addProperty("cCreateName", editor);
            store.insert("courses", "cId", course);
        }
        for (java.util.Map.Entry<String, JsonElement> field : given.entrySet()) {
            if (!field.getKey().equals("cId")) {
                course.add(field.getKey(), field.getValue());
            }
        }
        course.addProperty("cUpdateTime", LocalDateTime.now().format(TIME));
        course.addProperty("cUpdateId", s.uId);
        course.addProperty("cUpdateName", editor);
        String id = Store.str(course, "cId");
        if (r.json.has("lessonList")) {
            store.delete("lessons", "cId", id);
            JsonArray lessons = r.json.getAsJsonArray("lessonList");
            for (int i = 0; i < lessons.size(); i++) {
                JsonObject row = lessons.get(i).getAsJsonObject().deepCopy();
                row.remove("lId");
                row.addProperty("cId", id);
                if (Store.num(row, "lRank") == 0) {
                    // no rank sent: numbered by position
                    row.addProperty("lRank", i + 1);
                }
                store.insert("lessons", "lId", row);
            }
        }
        if (r.json.has("details")) {
            store.delete("files", "adoId", id);
            for (JsonElement file : r.json.getAsJsonArray("details")) {
                JsonObject row = file.getAsJsonObject().deepCopy();
                row.remove("fId");
                row.addProperty("adoId", id);
                store.insert("files", "fId", row);
            }
        }
        return course(store, course);
    }

    /** A review with its author and, for the asking user, the id of their like ("0": none). */
    static JsonObject estimate(Store store, Store.Session s, JsonObject row) {
        JsonObject estimate = row.deepCopy();
        String eId = Store.str(row, "eId");
        JsonObject author = store.find("users", "uId", Store.str(row, "uId"));
        estimate.addProperty("uRealname", Store.str(author, "uRealname"));
        estimate.addProperty("uImg", Store.str(author, "uImg"));
        List<JsonObject> likes = store.where("estimateLikes", l -> eId.equals(Store.str(l, "eId")));
        estimate.addProperty("eLikeNum", likes.size());
        JsonObject mine = first(likes.stream().filter(l -> s.uId.equals(Store.str(l, "uId"))).collect(Collectors.toList()));
        estimate.addProperty("lId", mine == null ? "0" : Store.str(mine, "lId"));
        return estimate;
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
