package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The API server stand-in's state: named tables of JSON records (field names as the app's beans have them), seeded
 * from server/seed.json, plus login sessions and issued SMS codes.
 */
public class Store {

    /** Who a token stands for: the user and the identity the token was issued for. */
    public static class Session {
        public final String uId;
        public final int type;
        public final int level;
        public final String oId;
        public final String classId;

        Session(String uId, int type, int level, String oId, String classId) {
            this.uId = uId;
            this.type = type;
            this.level = level;
            this.oId = oId;
            this.classId = classId;
        }
    }

    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    static Store seeded() throws IOException {
        Store store = new Store();
        store.load("/server/seed.json");
        return store;
    }

    /** Adds the rows of a seed file (tables by name, arrays of records) to the tables. */
    public void load(String resource) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        }
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    public JsonObject need(String table, String field, String value) {
        JsonObject row = find(table, field, value);
        if (row == null) {
            throw new ApiServer.Fail("记录不存在");
        }
        return row;
    }

    public JsonObject insert(String table, String idField, JsonObject row) {
        if (str(row, idField) == null) {
            row.addProperty(idField, newId());
        }
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, String field, String value) {
        return table(table).removeIf(row -> value != null && value.equals(str(row, field)));
    }

    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject row, String field) {
        String s = str(row, field);
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Copies the request's parameters that name fields of the record into it (values as strings or numbers). */
    public static void apply(JsonObject row, Map<String, String> params, String... fields) {
        for (String field : fields) {
            String value = params.get(field);
            if (value == null) {
                continue;
            }
            JsonElement old = row.get(field);
            if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber() && value.matches("-?\\d+(\\.\\d+)?")) {
                row.addProperty(field, Double.parseDouble(value) % 1 == 0 ? (Number) Long.parseLong(value.replaceAll("\\.0+$", "")) : Double.parseDouble(value));
            } else {
                row.addProperty(field, value);
            }
        }
    }

    /** A page of rows as the app's pager beans read it: pageNo, pageSize, startNo, totalPage, totalRecord, results. */
    public static JsonObject page(List<JsonObject> rows, ApiServer.Request request) {
        int pageNo = Math.max(1, request.getInt("pageNo", 1));
        int pageSize = Math.max(1, request.getInt("pageSize", 10));
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        JsonArray results = new JsonArray();
        rows.subList(from, Math.min(rows.size(), from + pageSize)).forEach(results::add);
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("startNo", from);
        page.addProperty("totalRecord", rows.size());
        page.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
        page.add("results", results);
        return page;
    }

    public String openSession(String uId, int type, int level, String oId, String classId) {
        String token = "t" + newId() + Long.toHexString(System.nanoTime());
        sessions.put(token, new Session(uId, type, level, oId, classId));
        return token;
    }

    /** The session of the request's token; refuses the request when there is none. */
    public Session session(ApiServer.Request request) {
        Session session = request.token == null ? null : sessions.get(request.token);
        if (session == null) {
            throw new ApiServer.Fail(401, "登录已过期，请重新登录");
        }
        return session;
    }
}
