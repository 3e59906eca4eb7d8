package server;

import com.google.gson.JsonArray;

/**
 * The endpoints of assessments' scored items (assessDetail): the items of one assessment (aId), or of the audits of a
 * course (coId, aType 2); the items are kept in their assessment by /api/assess/add. Seeded from server/seed-assess.json.
 */
final class AssessEndpoints {

    static void register(ApiServer server) throws java.io.IOException {
        Store store = server.store;
        store.load("/server/seed-assess.json");

        server.on("/api/assessDetail/list", r -> {
            JsonArray details = new JsonArray();
            Endpoints.matching(store, "assesses", r).forEach(assess -> details.addAll(assess.getAsJsonArray("details")));
            return details;
        });
    }
}
