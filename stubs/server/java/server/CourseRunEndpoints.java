package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The endpoints of running courses: course orders (curriculumOrder), their lessons (teacherSchedule), the students in
 * an order (curriculumStudent), roll call (studentCall), per-lesson comments (studentAppraise), shuttle hand-over
 * (studentShuttle), assessments (assess, assessDetail) and consumables; the business admin's authority to run courses is a seed row. Seeded from
 * server/seed-course-run.json, where a time written "DAY+N hh:mm:ss" means N days from today.
 */
final class CourseRunEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(ApiServer server) throws java.io.IOException {
        Store store = server.store;
        server.store.load("/server/seed-course-run.json");
        for (String table : List.of("courseOrders", "schedules", "curriculumStudents", "studentCalls")) {
            store.table(table).forEach(CourseRunEndpoints::datesFromToday);
        }

        server.on("/api/curriculumOrder/pager", r -> orderPage(store, r, order ->
                in(r.get("oStatuss"), Store.str(order, "oStatus")) && contains(Store.str(order, "tIds"), r.get("tId"))
                        && in(r.get("sIds"), Store.str(order, "sId")), "tId", "sIds", "oStatuss"));
        server.on("/api/curriculumOrder/pagerByStudent", r -> orderPage(store, r, order ->
                !studentsOf(store, order, r.get("sIds")).isEmpty(), "sIds"));
        server.on("/api/curriculumOrder/teacherPager", r -> orderPage(store, r, order ->
                contains(Store.str(order, "tIds"), r.get("uId")), "uId"));
        server.on("/api/curriculumOrder/pagerByClassTeacher", r -> orderPage(store, r, order ->
                store.where("curriculumStudents", cs -> Store.str(order, "coId").equals(Store.str(cs, "coId"))
                        && r.get("classId") != null && r.get("classId").equals(Store.str(store.find("students", "sId", Store.str(cs, "sId")), "classId"))).size() > 0,
                "uId", "classId"));
        server.on("/api/curriculumOrder/info", r -> order(store, store.need("courseOrders", "coId", r.need("coId")), r));
        server.on("/api/curriculumOrder/edit", r -> {
            JsonObject order = store.need("courseOrders", "coId", r.need("coId"));
            Store.apply(order, r.params, "oAddress", "tIds", "tNames", "oStartTime",
                    "oRegisterLimit", "oPeriod", "oWeeks", "oJoinStart", "oJoinTime", "oShuttle", "oAffirmNum", "oLongitude", "oLatitude", "oScope");
            ProfileEndpoints.gradeRange(store, order, r.get("oScope"), "oScopeStart", "oScopeEnd");
            return null;
        });
        server.on("/api/curriculumOrder/affirm", r -> {
            // opening a purchased course: its settings, its consumables (priced, counted at settlement), and its
            // oAffirmNum lessons on the chosen weekdays of every (oPeriod + 1)th week, each as long as the course's lesson
            store.session(r);
            JsonObject order = store.need("courseOrders", "coId", r.need("coId"));
            if (Store.num(order, "oStatus") != 1) {
                throw new ApiServer.Fail("该课程已开启");
            }
            List<LocalDateTime> lessons = OrderEndpoints.lessons(r.need("oStartTime"), r.get("oWeeks"), r.getInt("oPeriod", 0),
                    r.getInt("oAffirmNum", Store.num(order, "classNum")));
            int minutes = OrderEndpoints.minutes(order);
            Store.apply(order, r.params, "oAddress", "tIds", "tNames", "oStartTime", "oRegisterLimit", "oPeriod", "oWeeks", "oJoinStart",
                    "oJoinTime", "oShuttle", "oAffirmNum", "oLongitude", "oLatitude", "oScope");
            ProfileEndpoints.gradeRange(store, order, r.get("oScope"), "oScopeStart", "oScopeEnd");
            order.addProperty("oStatus", 2);
            order.addProperty("openStatus", 1);
            order.addProperty("oAffirmMoney", Store.num(order, "oAffirmNum") * order.get("oPrice").getAsDouble());
            store.table("consumables").removeIf(c -> r.get("coId").equals(Store.str(c, "coId")));
            if (r.json != null && r.json.has("consumableList")) {
                for (JsonElement item : r.json.getAsJsonArray("consumableList")) {
                    JsonObject c = item.getAsJsonObject().deepCopy();
                    c.addProperty("coId", r.get("coId"));
                    c.addProperty("ccNum", 0);
                    c.addProperty("ccMoney", 0.0);
                    store.insert("consumables", "ccId", c);
                }
            }
            store.table("schedules").removeIf(ts -> r.get("coId").equals(Store.str(ts, "coId")));
            List<JsonObject> outline = store.where("lessons", l -> Store.str(order, "cId").equals(Store.str(l, "cId")));
            for (int node = 1; node <= lessons.size(); node++) {
                JsonObject ts = new JsonObject();
                // the lesson of the course's outline at this rank names the scheduled one
                int rank = node;
                outline.stream().filter(l -> Store.num(l, "lRank") == rank).findFirst().ifPresent(l -> {
                    ts.addProperty("tsTitle", Store.str(l, "lTitle"));
                    ts.addProperty("tsSyllabus", Store.str(l, "lSyllabus"));
                    ts.addProperty("tsAim", Store.str(l, "lAim"));
                });
                ts.addProperty("coId", r.get("coId"));
                ts.addProperty("tsNode", node);
                ts.addProperty("tsStartTime", lessons.get(node - 1).format(TIME));
                ts.addProperty("tsEndTime", lessons.get(node - 1).plusMinutes(minutes).format(TIME));
                ts.addProperty("tsStatus", 1);
                ts.addProperty("tsSignTime", "");
                ts.addProperty("uIds", r.get("tIds"));
                store.insert("schedules", "tsId", ts);
            }
            order.addProperty("oEndTime", lessons.get(lessons.size() - 1).plusMinutes(minutes).format(TIME));
            return null;
        });
        server.on("/api/curriculumOrder/over", r -> {
            JsonObject order = store.need("courseOrders", "coId", r.need("coId"));
            order.addProperty("oStatus", 3);
            order.addProperty("oEndTime", LocalDateTime.now().format(TIME));
            // ended: the lessons given (signed) and what they cost, to be settled
            int given = store.where("schedules", ts -> r.get("coId").equals(Store.str(ts, "coId")) && Store.num(ts, "tsStatus") == 2).size();
            order.addProperty("oOverNum", given);
            order.addProperty("oOverMoney", given * order.get("oPrice").getAsDouble());
            return null;
        });
        server.on("/api/curriculumOrder/addTeacher", r -> {
            JsonObject order = store.need("courseOrders", "coId", r.need("coId"));
            order.addProperty("tIds", join(Store.str(order, "tIds"), r.need("tIds")));
            order.addProperty("tNames", join(Store.str(order, "tNames"), r.get("tNames")));
            return null;
        });

        server.on("/api/teacherSchedule/pager", r -> Store.page(store.where("schedules", ts -> {
            JsonObject order = store.find("courseOrders", "coId", Store.str(ts, "coId"));
            return contains(Store.str(ts, "uIds"), r.get("uId"))
                    && (r.get("tsStatus") == null || Endpoints.sameValue(String.valueOf(Store.num(ts, "tsStatus")), r.get("tsStatus")))
                    && (r.get("tsStartTime") == null || Store.str(ts, "tsStartTime").compareTo(r.get("tsStartTime")) >= 0)
                    && (r.get("sId") == null || !studentsOf(store, order, r.get("sId")).isEmpty());
        }).stream().sorted((a, b) -> Store.str(a, "tsStartTime").compareTo(Store.str(b, "tsStartTime")))
                .map(ts -> schedule(store, ts)).collect(java.util.stream.Collectors.toList()), r));
        server.on("/api/teacherSchedule/info", r -> {
            JsonObject ts = store.need("schedules", "tsId", r.need("tsId"));
            JsonObject info = new JsonObject();
            info.add("schedule", schedule(store, ts));
            info.add("callList", calls(store, ts).get("studentList"));
            info.add("appraiseList", appraises(store, ts));
            info.add("shuttleList", shuttles(store, ts).get("studentList"));
            // the lesson's audit score, and a page of its dynamics
            String tsId = Store.str(ts, "tsId");
            store.where("assesses", a -> Store.num(a, "aType") == 1 && tsId.equals(Store.str(a, "tsId"))).stream().findFirst()
                    .ifPresent(a -> info.addProperty("evaluate", String.valueOf(Store.num(a, "aScore"))));
            ApiServer.Request ofLesson = new ApiServer.Request();
            ofLesson.params.put("tsId", tsId);
            info.add("dynamicList", Endpoints.pager(store, "dynamics", ofLesson));
            return info;
        });
        server.on("/api/teacherSchedule/sign", r -> {
            JsonObject ts = store.need("schedules", "tsId", r.need("tsId"));
            if (!contains(Store.str(ts, "uIds"), store.session(r).uId)) {
                throw new ApiServer.Fail("不是该课程的老师");
            }
            ts.addProperty("tsSignTime", LocalDateTime.now().format(TIME));
            ts.addProperty("tsStatus", 2);
            ts.addProperty("tsSignAddress", r.get("tsSignAddress"));
            return null;
        });
        server.on("/api/teacherSchedule/adjust", r -> {
            JsonObject ts = store.need("schedules", "tsId", r.need("tsId"));
            moveLesson(ts, r.need("tsStartTime"), r.get("cause"));
            return null;
        });
        server.on("/api/teacherSchedule/delayed", r -> {
            // the course's lessons still to come move later: the next one to the chosen time, the rest by as much
            String coId = r.need("coId");
            List<JsonObject> lessons = store.where("schedules", ts -> coId.equals(Store.str(ts, "coId")) && Store.num(ts, "tsStatus") == 1);
            lessons.sort((a, b) -> Store.str(a, "tsStartTime").compareTo(Store.str(b, "tsStartTime")));
            if (lessons.isEmpty()) {
                throw new ApiServer.Fail("没有可延后的课程");
            }
            java.time.Duration by = java.time.Duration.between(LocalDateTime.parse(Store.str(lessons.get(0), "tsStartTime"), TIME), time(r.need("tsStartTime")));
            if (by.isNegative()) {
                throw new ApiServer.Fail("只能延后");
            }
            for (JsonObject lesson : lessons) {
                moveLesson(lesson, LocalDateTime.parse(Store.str(lesson, "tsStartTime"), TIME).plus(by).format(TIME), r.get("cause"));
            }
            return null;
        });
        server.on("/api/teacherSchedule/studentScheduleList", r -> {
            String sId = r.need("sId");
            JsonArray out = new JsonArray();
            for (JsonObject ts : store.where("schedules", ts -> r.need("coId").equals(Store.str(ts, "coId")))) {
                JsonObject row = schedule(store, ts);
                JsonObject call = call(store, Store.str(ts, "tsId"), sId);
                row.addProperty("cStatus", call == null ? 0 : Store.num(call, "cStatus"));
                out.add(row);
            }
            return out;
        });

        server.on("/api/curriculumStudent/pager", r -> Store.page(Endpoints.matching(store, "curriculumStudents", r).stream()
                .filter(cs -> r.get("uId") == null || store.where("relations", rel -> r.get("uId").equals(Store.str(rel, "uId"))
                        && Store.str(cs, "sId").equals(Store.str(rel, "sId"))).size() > 0)
                .filter(cs -> r.get("tId") == null || contains(order(cs, store, "tIds"), r.get("tId")))
                .filter(cs -> r.get("oStatus") == null || Endpoints.sameValue(order(cs, store, "oStatus"), r.get("oStatus")))
                .map(cs -> student(store, cs)).collect(java.util.stream.Collectors.toList()), r));
        server.on("/api/curriculumStudent/add", r -> {
            JsonObject order = store.need("courseOrders", "coId", r.need("coId"));
            for (String sId : split(r.need("sIds"))) {
                if (studentsOf(store, order, sId).isEmpty()) {
                    JsonObject cs = new JsonObject();
                    cs.addProperty("coId", r.get("coId"));
                    cs.addProperty("cId", Store.str(order, "cId"));
                    cs.addProperty("sId", store.need("students", "sId", sId).get("sId").getAsString());
                    cs.addProperty("sStatus", 2);
                    cs.addProperty("sCreateTime", LocalDateTime.now().format(TIME));
                    store.insert("curriculumStudents", "csId", cs);
                }
            }
            return null;
        });
        server.on("/api/curriculumStudent/cancel", r -> {
            List<String> sIds = split(r.need("sIds"));
            store.table("curriculumStudents").removeIf(cs -> r.get("coId").equals(Store.str(cs, "coId")) && sIds.contains(Store.str(cs, "sId")));
            return null;
        });
        server.on("/api/studentCall/list", r -> calls(store, store.need("schedules", "tsId", r.need("tsId"))));
        server.on("/api/studentCall/edit", r -> {
            JsonObject call = call(store, r.need("tsId"), r.need("sId"));
            if (call == null) {
                call = new JsonObject();
                call.addProperty("tsId", r.get("tsId"));
                call.addProperty("sId", r.get("sId"));
                store.insert("studentCalls", "cId", call);
            }
            call.addProperty("cStatus", r.getInt("cStatus", 0));
            call.addProperty("uId", store.session(r).uId);
            call.addProperty("cCreateTime", LocalDateTime.now().format(TIME));
            return calls(store, store.need("schedules", "tsId", r.get("tsId")));
        });

        server.on("/api/studentAppraise/list", r -> appraises(store, store.need("schedules", "tsId", r.need("tsId"))));
        server.on("/api/studentAppraise/listBySid", r -> appraisals(store, r.need("tsId"), r.need("sId")));
        server.on("/api/studentAppraise/edit", r -> {
            JsonObject ts = store.need("schedules", "tsId", r.need("tsId"));
            // without a student: the default for every student of the lesson not yet commented
            List<String> sIds = r.get("sId") != null ? List.of(r.get("sId")) : store.where("curriculumStudents",
                    cs -> Store.str(ts, "coId").equals(Store.str(cs, "coId"))).stream().map(cs -> Store.str(cs, "sId"))
                    .filter(sId -> appraisals(store, r.get("tsId"), sId).isEmpty())
                    .collect(java.util.stream.Collectors.toList());
            JsonArray items = r.json != null && r.json.has("appraiseList") ? r.json.getAsJsonArray("appraiseList") : new JsonArray();
            for (String sId : sIds) {
                store.table("studentAppraises").removeAll(appraisals(store, r.get("tsId"), sId));
                for (JsonElement item : items) {
                    JsonObject row = item.getAsJsonObject().deepCopy();
                    row.addProperty("tsId", r.get("tsId"));
                    row.addProperty("sId", sId);
                    row.addProperty("uId", store.session(r).uId);
                    row.addProperty("aCreateTime", LocalDateTime.now().format(TIME));
                    store.insert("studentAppraises", "aId", row);
                }
            }
            ts.addProperty("tsAppraise", 2);
            return null;
        });

        server.on("/api/studentShuttle/list", r -> shuttles(store, store.need("schedules", "tsId", r.need("tsId"))));
        server.on("/api/studentShuttle/edit", r -> {
            JsonObject row = shuttle(store, r.need("tsId"), r.need("sId"), store.session(r).uId);
            Store.apply(row, r.params, "ssStatus", "ssRemark", "ssPerson");
            if (r.json != null && r.json.has("files")) {
                row.add("files", r.json.get("files"));
            }
            return null;
        });
        server.on("/api/studentShuttle/allShuttle", r -> {
            // one key: every student of the lesson not yet handed over is marked handed over
            JsonObject ts = store.need("schedules", "tsId", r.need("tsId"));
            for (JsonObject cs : store.where("curriculumStudents", cs -> Store.str(ts, "coId").equals(Store.str(cs, "coId")))) {
                JsonObject row = shuttle(store, r.get("tsId"), Store.str(cs, "sId"), store.session(r).uId);
                if (Store.num(row, "ssStatus") != 2) {
                    row.addProperty("ssStatus", 2);
                    row.addProperty("ssCreateTime", LocalDateTime.now().format(TIME));
                }
            }
            return null;
        });

        server.on("/api/user/listByIds", r -> split(r.get("uIds")).stream().map(uId -> store.find("users", "uId", uId))
                .filter(java.util.Objects::nonNull).collect(java.util.stream.Collectors.toList()));

        server.on("/api/assess/add", r -> {
            // an audit score of a course (aType 2, coId) or of a lesson (aType 1, tsId): items scored (each up to 20), their total kept
            Store.Session session = store.session(r);
            JsonObject user = store.need("users", "uId", session.uId);
            JsonObject assess = new JsonObject();
            Store.apply(assess, r.params, "aType", "coId", "tsId");
            assess.addProperty("uId", session.uId);
            assess.addProperty("uRealname", Store.str(user, "uRealname"));
            assess.addProperty("uImg", Store.str(user, "uImg"));
            assess.addProperty("uType", session.type);
            assess.addProperty("uLevel", session.level);
            assess.addProperty("aCreateTime", LocalDateTime.now().format(TIME));
            JsonArray details = r.json != null && r.json.has("details") ? r.json.getAsJsonArray("details") : new JsonArray();
            double sum = 0;
            for (JsonElement d : details) {
                sum += Double.parseDouble(String.valueOf(Store.num(d.getAsJsonObject(), "dScore")));
            }
            double score = sum;
            assess.addProperty("aScore", score);
            assess.add("details", details);
            store.insert("assesses", "aId", assess);
            for (JsonElement d : details) {
                d.getAsJsonObject().addProperty("aId", Store.str(assess, "aId"));
                d.getAsJsonObject().addProperty("dId", store.newId());
            }
            JsonObject order = store.find("courseOrders", "coId", r.get("coId"));
            if (order != null && Store.num(assess, "aType") == 2) {
                order.addProperty("oAssess", String.valueOf(score));
                order.addProperty("oAssessTime", Store.str(assess, "aCreateTime"));
                order.addProperty("assessStatus", 2);
            }
            return assess;
        });
        server.on("/api/assess/list", r -> Endpoints.matching(store, "assesses", r));

        server.on("/api/curriculum/pagerOrderNum", r -> {
            JsonObject page = Endpoints.pager(store, "courses", r, "cName");
            for (JsonElement course : page.getAsJsonArray("results")) {
                String cId = Store.str(course.getAsJsonObject(), "cId");
                course.getAsJsonObject().addProperty("orderNum", store.where("courseOrders", o -> cId.equals(Store.str(o, "cId"))).size());
            }
            return page;
        });
    }

    /** A page of course orders: the request's fields that name order fields, then the endpoint's own test. */
    private static JsonObject orderPage(Store store, ApiServer.Request r, Predicate<JsonObject> test, String... own) {
        ApiServer.Request rest = new ApiServer.Request();
        rest.params.putAll(r.params);
        Arrays.asList(own).forEach(rest.params::remove);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : Endpoints.matching(store, "courseOrders", rest, "oName")) {
            if (test.test(order)) {
                rows.add(order(store, order, r));
            }
        }
        return OrderEndpoints.withAverageAssess(Store.page(rows, r), rows);
    }

    /** An order as CourseOrderDetail reads it: with its course, lessons, students and teachers, and the asker's review score. */
    static JsonObject order(Store store, JsonObject order, ApiServer.Request r) {
        JsonObject out = order.deepCopy();
        String coId = Store.str(order, "coId");
        Store.Session asker = r.token == null ? null : store.sessions.get(r.token);
        for (JsonObject estimate : store.where("estimates", e -> asker != null && asker.uId.equals(Store.str(e, "uId")) && coId.equals(Store.str(e, "oId")))) {
            out.addProperty("estimate", Math.max(1, Store.num(estimate, "eScore")));
        }
        out.add("curriculum", store.find("courses", "cId", Store.str(order, "cId")));
        JsonArray lessons = new JsonArray();
        store.where("schedules", ts -> coId.equals(Store.str(ts, "coId"))).stream()
                .sorted((a, b) -> Store.str(a, "tsStartTime").compareTo(Store.str(b, "tsStartTime")))
                .forEach(ts -> lessons.add(schedule(store, ts)));
        out.add("scheduleList", lessons);
        JsonArray students = new JsonArray();
        store.where("curriculumStudents", cs -> coId.equals(Store.str(cs, "coId"))).forEach(cs -> students.add(student(store, cs)));
        out.add("studentList", students);
        out.addProperty("oJoinCount", students.size());
        JsonArray users = new JsonArray();
        for (String uId : split(Store.str(order, "tIds"))) {
            JsonObject user = store.find("users", "uId", uId);
            if (user != null) {
                users.add(user);
            }
        }
        out.add("userList", users);
        out.add("consumableList", Endpoints.array(store.where("consumables", c -> coId.equals(Store.str(c, "coId")))));
        return out;
    }

    /** A lesson with its order's name, place, length, shuttle mode and teachers. */
    static JsonObject schedule(Store store, JsonObject ts) {
        JsonObject out = ts.deepCopy();
        JsonObject order = store.find("courseOrders", "coId", Store.str(ts, "coId"));
        for (String field : List.of("cId", "oName", "oAddress", "oLongitude", "oLatitude", "cLessonMin", "cType", "oShuttle", "tNames")) {
            if (order != null && order.has(field)) {
                out.add(field, order.get(field));
            }
        }
        return out;
    }

    /** A field of the order a student row belongs to. */
    static String order(JsonObject cs, Store store, String field) {
        return Store.str(store.find("courseOrders", "coId", Store.str(cs, "coId")), field);
    }

    /** A student of an order, with name, photo, school and class. */
    static JsonObject student(Store store, JsonObject cs) {
        JsonObject out = cs.deepCopy();
        JsonObject student = store.find("students", "sId", Store.str(cs, "sId"));
        if (student != null) {
            for (String field : List.of("sName", "sPhoto", "cGrade", "cClass", "classId")) {
                out.add(field, student.get(field));
            }
            out.addProperty("schoolName", Store.str(student, "oName"));
        }
        return out;
    }

    /** The roll call of a lesson: each student of its order with the status called (1 present, 2 late, 3 on leave, 4 absent), and the counts. */
    static JsonObject calls(Store store, JsonObject ts) {
        JsonArray list = new JsonArray();
        int[] counts = new int[5];
        for (JsonObject cs : store.where("curriculumStudents", cs -> Store.str(ts, "coId").equals(Store.str(cs, "coId")))) {
            JsonObject row = student(store, cs);
            JsonObject call = call(store, Store.str(ts, "tsId"), Store.str(cs, "sId"));
            int status = call == null ? 0 : Store.num(call, "cStatus");
            row.addProperty("tsId", Store.str(ts, "tsId"));
            row.addProperty("cStatus", status);
            row.addProperty("cCreateTime", Store.str(call, "cCreateTime"));
            counts[Math.min(status, 4)]++;
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", list.size());
        out.addProperty("normal", counts[1]);
        out.addProperty("belate", counts[2]);
        out.addProperty("leave", counts[3]);
        out.addProperty("absent", counts[4]);
        out.add("studentList", list);
        return out;
    }

    /** Each student of the lesson's order with the grades given in it, joined as "A+B+A+A" by item. */
    static JsonArray appraises(Store store, JsonObject ts) {
        JsonArray out = new JsonArray();
        for (JsonObject cs : store.where("curriculumStudents", cs -> Store.str(ts, "coId").equals(Store.str(cs, "coId")))) {
            JsonObject row = student(store, cs);
            row.addProperty("tsId", Store.str(ts, "tsId"));
            row.addProperty("tsNode", Store.num(ts, "tsNode"));
            row.addProperty("sGrade", store.where("studentAppraises", a -> Store.str(ts, "tsId").equals(Store.str(a, "tsId"))
                    && Store.str(cs, "sId").equals(Store.str(a, "sId"))).stream().sorted((a, b) -> Store.num(a, "aIndex") - Store.num(b, "aIndex"))
                    .map(a -> Store.str(a, "aGrade")).collect(java.util.stream.Collectors.joining("+")));
            out.add(row);
        }
        return out;
    }

    /** The hand-over record of a student in a lesson (status 1 not yet, 2 handed over), made when there is none. */
    static JsonObject shuttle(Store store, String tsId, String sId, String uId) {
        for (JsonObject row : store.table("studentShuttles")) {
            if (tsId.equals(Store.str(row, "tsId")) && sId.equals(Store.str(row, "sId"))) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("tsId", tsId);
        row.addProperty("sId", sId);
        row.addProperty("uId", uId);
        row.addProperty("ssStatus", 1);
        row.addProperty("ssCreateTime", LocalDateTime.now().format(TIME));
        row.add("files", new JsonArray());
        return store.insert("studentShuttles", "ssId", row);
    }

    /** The hand-over of each student of the lesson's order, and the counts. */
    static JsonObject shuttles(Store store, JsonObject ts) {
        JsonArray list = new JsonArray();
        int done = 0;
        for (JsonObject cs : store.where("curriculumStudents", cs -> Store.str(ts, "coId").equals(Store.str(cs, "coId")))) {
            JsonObject row = student(store, cs);
            JsonObject record = null;
            for (JsonObject r : store.table("studentShuttles")) {
                if (Store.str(ts, "tsId").equals(Store.str(r, "tsId")) && Store.str(cs, "sId").equals(Store.str(r, "sId"))) {
                    record = r;
                }
            }
            if (record != null) {
                record.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            }
            row.addProperty("tsId", Store.str(ts, "tsId"));
            done += record != null && Store.num(record, "ssStatus") == 2 ? 1 : 0;
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", list.size());
        out.addProperty("shuttle", done);
        out.addProperty("noShuttle", list.size() - done);
        out.add("studentList", list);
        return out;
    }

    /** A student's appraisals (one row an item) in one lesson. */
    static List<JsonObject> appraisals(Store store, String tsId, String sId) {
        return store.where("studentAppraises", a -> tsId.equals(Store.str(a, "tsId")) && sId.equals(Store.str(a, "sId")));
    }

    static JsonObject call(Store store, String tsId, String sId) {
        for (JsonObject call : store.table("studentCalls")) {
            if (tsId.equals(Store.str(call, "tsId")) && sId.equals(Store.str(call, "sId"))) {
                return call;
            }
        }
        return null;
    }

    /** The order's student rows whose student is one of the comma-separated ids. */
    static List<JsonObject> studentsOf(Store store, JsonObject order, String sIds) {
        List<String> ids = split(sIds);
        return store.where("curriculumStudents", cs -> order != null && Store.str(order, "coId").equals(Store.str(cs, "coId"))
                && ids.contains(Store.str(cs, "sId")));
    }

    private static void moveLesson(JsonObject ts, String start, String cause) {
        LocalDateTime from = LocalDateTime.parse(Store.str(ts, "tsStartTime"), TIME);
        LocalDateTime to = time(start);
        LocalDateTime end = LocalDateTime.parse(Store.str(ts, "tsEndTime"), TIME);
        ts.addProperty("tsStartTime", to.format(TIME));
        ts.addProperty("tsEndTime", to.plus(java.time.Duration.between(from, end)).format(TIME));
        ts.addProperty("cause", cause);
    }

    /** A time as the app sends it: "yyyy-MM-dd HH:mm:ss" or without the seconds. */
    static LocalDateTime time(String text) {
        return LocalDateTime.parse(text.length() == 16 ? text + ":00" : text, TIME);
    }

    static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }

    /** True when no value is asked, or the comma-separated list holds it. */
    static boolean contains(String list, String value) {
        return value == null || split(list).contains(value);
    }

    static boolean in(String list, String value) {
        return list == null || split(list).contains(value);
    }

    static String join(String list, String more) {
        List<String> out = split(list);
        for (String id : split(more)) {
            if (!out.contains(id)) {
                out.add(id);
            }
        }
        return String.join(",", out);
    }

    /** Rewrites the seed's "DAY+N hh:mm:ss" times to dates counted from today. */
    private static void datesFromToday(JsonObject row) {
        for (String field : new ArrayList<>(row.keySet())) {
            String value = row.get(field).isJsonPrimitive() ? row.get(field).getAsString() : "";
            if (value.matches("DAY[+-]\\d+ .*")) {
                int days = Integer.parseInt(value.substring(3, value.indexOf(' ')).replace("+", ""));
                row.addProperty(field, LocalDate.now().plusDays(days) + value.substring(value.indexOf(' ')));
            }
        }
    }
}
