package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Registers every endpoint of the API server stand-in, and the ways of answering that many endpoints share. */
final class Endpoints {

    private static final Set<String> PAGING = Set.of("pageNo", "pageSize", "token");

    /** Each area registers its endpoints (and may load its own seed file, server/seed-AREA.json). */
    static void registerAll(ApiServer server) throws java.io.IOException {
        StartEndpoints.register(server);
        IdentityEndpoints.register(server);
        ChildEndpoints.register(server);
        CourseRunEndpoints.register(server);
        AssessEndpoints.register(server);
        OrderEndpoints.register(server);
        ProfileEndpoints.register(server);
        UploadEndpoints.register(server);
        CourseEndpoints.register(server);
        RoleEndpoints.register(server);
        ActivityEndpoints.register(server);
        DynamicEndpoints.register(server);
    }

    /**
     * The rows of a table that match the request: each parameter that names a field of a row must equal it, those
     * in {@code like} must be contained in it; other parameters are left to the caller.
     */
    static List<JsonObject> matching(Store store, String table, ApiServer.Request request, String... like) {
        Set<String> likeFields = Set.of(like);
        return store.where(table, row -> {
            for (Map.Entry<String, String> p : request.params.entrySet()) {
                if (PAGING.contains(p.getKey()) || p.getValue().isEmpty() || !row.has(p.getKey())) {
                    continue;
                }
                String value = Store.str(row, p.getKey());
                if (value == null) {
                    return false;
                }
                if (likeFields.contains(p.getKey()) ? !value.contains(p.getValue()) : !sameValue(value, p.getValue())) {
                    return false;
                }
            }
            return true;
        });
    }

    static boolean sameValue(String stored, String asked) {
        if (stored.equals(asked)) {
            return true;
        }
        try {
            return Double.parseDouble(stored) == Double.parseDouble(asked);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static JsonObject pager(Store store, String table, ApiServer.Request request, String... like) {
        return Store.page(matching(store, table, request, like), request);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
