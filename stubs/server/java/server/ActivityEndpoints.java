/*
 * Loads the activity seed into the server's shared Store, then registers handlers that read
 * request parameters and edit store rows in place. Replies are built by detail, which copies an
 * activity and adds its total sign-up count and a studentList taken from joins. joins filters
 * sign-up rows by activity and parent, and returns copies that add the child's name, photo, grade
 * and school and the activity's title and image. A sign-up's key is the activity id and child id
 * joined by a slash. Joining first deletes any row with that key, and cancelJoin deletes by the
 * same key.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Activities (seed-activity.json): publish, page by the caller's tab (myType 1 joined by my children, 2 published
 * by me, 3 in my charge), detail with its sign-ups, cancel with a reason, sign children up and cancel sign-ups.
 */
final class ActivityEndpoints {

    static void register(ApiServer server) throws java.io.IOException {
        Store store = server.store;
        store.load("/server/seed-activity.json");

        server.on("/api/activity/edit", r -> {
            Store.Session session = store.session(r);
            JsonObject row = new JsonObject();
            Store.apply(row, r.params, "aTitle", "aImg", "aStartTime", "aEndTime", "aAddress", "aContent", "tIds", "oId",
                    "aAstrict", "aScope", "aJoinTime");
            row.addProperty("uId", session.uId);
            row.addProperty("aStatus", 1);
            row.addProperty("aAstrict", r.getInt("aAstrict", 0));
            JsonObject org = store.find("organizations", "oId", Store.str(row, "oId"));
            row.addProperty("oName", Store.str(org, "oName"));
            row.addProperty("tUserNames", Arrays.stream(r.need("tIds").split(","))
                    .map(id -> Store.str(store.find("users", "uId", id), "uRealname")).collect(Collectors.joining(",")));
            ProfileEndpoints.gradeRange(store, row, r.need("aScope"), "aScopeStart", "aScopeEnd");
            return new ApiServer.Envelope(detail(store, store.insert("activities", "aId", row), null)).with("tips", "发布成功");
        });

        server.on("/api/activity/pager", r -> {
            int myType = r.getInt("myType", 0);
            String uId = r.get("uId");
            List<JsonObject> rows = store.where("activities", a -> (r.get("oId") == null || r.get("oId").equals(Store.str(a, "oId")))
                    && (r.get("aTitle") == null || Store.str(a, "aTitle").contains(r.get("aTitle")))
                    && (myType == 0 || myType == 1 && joins(store, Store.str(a, "aId"), uId).size() > 0
                        || myType == 2 && uId != null && uId.equals(Store.str(a, "uId"))
                        || myType == 3 && Arrays.asList(Store.str(a, "tIds").split(",")).contains(uId)));
            return Store.page(rows.stream().map(a -> detail(store, a, null)).collect(Collectors.toList()), r);
        });

        server.on("/api/activity/info", r -> {
            Store.Session session = store.session(r);
            JsonObject activity = store.need("activities", "aId", r.need("aId"));
            return detail(store, activity, "true".equals(r.get("isPatriarch")) ? session.uId : null);
        });

        server.on("/api/activity/cancel", r -> {
            Store.Session session = store.session(r);
            JsonObject activity = store.need("activities", "aId", r.need("aId"));
            if (!session.uId.equals(Store.str(activity, "uId"))) {
                throw new ApiServer.Fail("只能取消自己发布的活动");
            }
            activity.addProperty("aStatus", 3);
            activity.addProperty("aCause", r.need("aCause"));
            return new ApiServer.Envelope(null).with("tips", "活动已取消");
        });

        server.on("/api/activity/join", r -> {
            Store.Session session = store.session(r);
            JsonObject activity = store.need("activities", "aId", r.need("aId"));
            String[] sIds = r.need("sIds").split(",");
            if (joins(store, Store.str(activity, "aId"), null).size() + sIds.length > Store.num(activity, "aAstrict")) {
                throw new ApiServer.Fail("报名人数已满");
            }
            for (String sId : sIds) {
                JsonObject student = store.need("students", "sId", sId);
                int grade = Store.num(student, "cGradeNum");
                if (grade < Store.num(activity, "aScopeStart") || grade > Store.num(activity, "aScopeEnd")) {
                    throw new ApiServer.Fail(Store.str(student, "sName") + "的年级不在报名范围内");
                }
                store.delete("activityJoins", "jId", Store.str(store.find("activityJoins", "key", Store.str(activity, "aId") + "/" + sId), "jId"));
                JsonObject join = new JsonObject();
                join.addProperty("key", Store.str(activity, "aId") + "/" + sId);
                join.addProperty("aId", Store.str(activity, "aId"));
                join.addProperty("sId", sId);
                join.addProperty("uId", session.uId);
                join.addProperty("jStatus", 1);
                join.addProperty("jCreateTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                store.insert("activityJoins", "jId", join);
            }
            return new ApiServer.Envelope(null).with("tips", "报名成功");
        });

        server.on("/api/activity/cancelJoin", r -> {
            store.session(r);
            for (String sId : r.need("sIds").split(",")) {
                store.delete("activityJoins", "key", r.need("aId") + "/" + sId);
            }
            return new ApiServer.Envelope(null).with("tips", "已取消报名");
        });

        server.on("/api/activity/joinPager", r -> {
            store.session(r);
            List<JsonObject> rows = joins(store, r.get("aId"), r.get("uId"));
            if (r.get("sIds") != null) {
                List<String> sIds = Arrays.asList(r.get("sIds").split(","));
                rows.removeIf(j -> !sIds.contains(Store.str(j, "sId")));
            }
            return Store.page(rows, r);
        });
    }

    /** The sign-ups of an activity (or of all, aId null), of one parent's children when uId is given, as shown. */
    static List<JsonObject> joins(Store store, String aId, String uId) {
        return store.where("activityJoins", j -> (aId == null || aId.equals(Store.str(j, "aId")))
                && (uId == null || uId.equals(Store.str(j, "uId")))).stream().map(j -> {
            JsonObject join = j.deepCopy();
            JsonObject student = store.find("students", "sId", Store.str(j, "sId"));
            JsonObject activity = store.find("activities", "aId", Store.str(j, "aId"));
            for (String field : new String[] {"sName", "sPhoto", "cGrade"}) {
                join.addProperty(field, Store.str(student, field));
            }
            join.addProperty("schoolName", Store.str(student, "oName"));
            join.addProperty("aTitle", Store.str(activity, "aTitle"));
            join.addProperty("aImg", Store.str(activity, "aImg"));
            return join;
        }).collect(Collectors.toList());
    }

    /** An activity with its sign-up count and its sign-ups (those of one parent's children when uId is given). */
    static JsonObject detail(Store store, JsonObject activity, String uId) {
        JsonObject detail = activity.deepCopy();
        detail.addProperty("aJoinCount", joins(store, Store.str(activity, "aId"), null).size());
        JsonArray students = new JsonArray();
        joins(store, Store.str(activity, "aId"), uId).forEach(students::add);
        detail.add("studentList", students);
        return detail;
    }
}
