package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Dynamics (seed-dynamic.json): page them by organization, course, lesson, teacher and home flag, with their files,
 * author and the caller's like; like and unlike; publish (or recommend to home, dHome 2, or not, 1); delete.
 */
final class DynamicEndpoints {

    static void register(ApiServer server) throws java.io.IOException {
        Store store = server.store;
        store.load("/server/seed-dynamic.json");

        server.on("/api/dynamic/pager", r -> {
            Store.Session session = store.session(r);
            List<JsonObject> rows = Endpoints.matching(store, "dynamics", r).stream()
                    .sorted(Comparator.comparing((JsonObject d) -> Store.str(d, "dCreateTime")).reversed())
                    .map(d -> detail(store, d, session.uId)).collect(Collectors.toList());
            return Store.page(rows, r);
        });

        server.on("/api/dynamic/like", r -> {
            Store.Session session = store.session(r);
            JsonObject dynamic = store.need("dynamics", "dId", r.need("dId"));
            if (like(store, Store.str(dynamic, "dId"), session.uId) == null) {
                JsonObject like = new JsonObject();
                like.addProperty("dId", Store.str(dynamic, "dId"));
                like.addProperty("uId", session.uId);
                store.insert("dynamicLikes", "lId", like);
            }
            return detail(store, dynamic, session.uId);
        });

        server.on("/api/dynamic/cancelLike", r -> {
            store.session(r);
            if (!store.delete("dynamicLikes", "lId", r.need("lId"))) {
                throw new ApiServer.Fail("未点赞");
            }
            return new ApiServer.Envelope(null).with("tips", "已取消点赞");
        });

        server.on("/api/dynamic/del", r -> {
            Store.Session session = store.session(r);
            JsonObject dynamic = store.need("dynamics", "dId", r.need("dId"));
            if (!session.uId.equals(Store.str(dynamic, "uId")) && !(session.level == 1 && session.oId != null
                    && (session.oId.equals(Store.str(dynamic, "oId")) || session.oId.equals(Store.str(dynamic, "supplierId"))))) {
                throw new ApiServer.Fail("没有删除权限");
            }
            store.delete("dynamics", "dId", Store.str(dynamic, "dId"));
            store.delete("dynamicFiles", "dId", Store.str(dynamic, "dId"));
            store.delete("dynamicLikes", "dId", Store.str(dynamic, "dId"));
            return new ApiServer.Envelope(null).with("tips", "删除成功");
        });

        server.on("/api/dynamic/edit", r -> {
            Store.Session session = store.session(r);
            if (r.get("dId") != null) {
                JsonObject dynamic = store.need("dynamics", "dId", r.get("dId"));
                Store.apply(dynamic, r.params, "dHome", "dContent", "dAddress");
                return new ApiServer.Envelope(null).with("tips", r.getInt("dHome", 0) == 2 ? "已推荐到首页" : "操作成功");
            }
            JsonObject dynamic = new JsonObject();
            JsonObject course = store.find("courses", "cId", r.get("cId"));
            dynamic.addProperty("supplierId", Store.str(course, "supplierId"));
            dynamic.addProperty("oId", course != null ? Store.str(course, "oId") : session.oId);
            dynamic.addProperty("cId", r.get("cId"));
            dynamic.addProperty("tsId", r.get("tsId"));
            dynamic.addProperty("uId", r.get("uId") != null ? r.get("uId") : session.uId);
            dynamic.addProperty("dHome", r.getInt("dHome", 1));
            dynamic.addProperty("dContent", r.get("dContent"));
            dynamic.addProperty("dAddress", r.get("dAddress"));
            dynamic.addProperty("dCreateTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            store.insert("dynamics", "dId", dynamic);
            JsonElement files = r.json == null ? null : r.json.get("files");
            if (files != null && files.isJsonArray()) {
                int rank = 0;
                for (JsonElement f : files.getAsJsonArray()) {
                    JsonObject file = f.getAsJsonObject();
                    file.addProperty("dId", Store.str(dynamic, "dId"));
                    file.addProperty("fRank", rank++);
                    store.insert("dynamicFiles", "fId", file);
                }
            }
            return new ApiServer.Envelope(null).with("tips", "发布成功");
        });
    }

    static JsonObject like(Store store, String dId, String uId) {
        List<JsonObject> likes = store.where("dynamicLikes", l -> dId.equals(Store.str(l, "dId")) && uId.equals(Store.str(l, "uId")));
        return likes.isEmpty() ? null : likes.get(0);
    }

    /** A dynamic as the list shows it: its author, its files (images in dImgs), likes and the caller's like. */
    static JsonObject detail(Store store, JsonObject dynamic, String uId) {
        JsonObject detail = dynamic.deepCopy();
        String dId = Store.str(dynamic, "dId");
        JsonObject author = store.find("users", "uId", Store.str(dynamic, "uId"));
        detail.addProperty("uRealname", Store.str(author, "uRealname"));
        detail.addProperty("uImg", Store.str(author, "uImg"));
        List<JsonObject> rows = store.where("dynamicFiles", f -> dId.equals(Store.str(f, "dId")));
        detail.add("files", Endpoints.array(rows));
        detail.addProperty("dImgs", rows.stream().map(f -> Store.str(f, "fUrl")).collect(Collectors.joining(",")));
        boolean videos = !rows.isEmpty() && rows.stream().allMatch(f -> Store.str(f, "fVideoUrl") != null && !Store.str(f, "fVideoUrl").isEmpty());
        detail.addProperty("dVideos", videos ? rows.stream().map(f -> Store.str(f, "fVideoUrl")).collect(Collectors.joining(",")) : "");
        detail.addProperty("dLikeNum", store.where("dynamicLikes", l -> dId.equals(Store.str(l, "dId"))).size());
        detail.addProperty("lId", Store.str(like(store, dId, uId), "lId"));
        return detail;
    }
}
