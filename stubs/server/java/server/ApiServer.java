/*
 * Serves each request through one HttpServer context. A GET for /files/NAME is answered from the
 * upload folder, then from a bundled page, else with 404. Any other path goes to the handler
 * registered for it once trailing slashes are dropped. Request.read merges query, form, JSON or
 * multipart fields into one params map, and get treats an empty value as missing. serve runs
 * handlers one at a time, synchronized on the store. It wraps their result, Envelope or Fail as
 * {code, tips, data} with ${SERVER} replaced by url(), sent as HTTP 200 even when code is 404 or
 * 500.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (http://api.example:88/api/...), which can't be had here. It answers every
 * endpoint the app calls with the envelope the app reads ({code, tips, data}), doing the work on its own in-memory
 * state, seeded from server/seed.json (where ${SERVER} stands for this server's own address). Uploaded files are
 * kept in a temporary folder and served at /files/NAME, beside the pages in server/files/ (agreements, banners).
 * Start it with {@link #start(int)} (tests, the app runner) or {@code main} (port as the first argument).
 */
public class ApiServer {

    /** An endpoint: reads the request, works on the store, returns the envelope's data (or an {@link Envelope}). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Refuses a request: the envelope carries this code and the message as tips. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(String tips) {
            this(500, tips);
        }

        public Fail(int code, String tips) {
            super(tips);
            this.code = code;
        }
    }

    /** Data plus fields that stand beside data at the top of the envelope. */
    public static class Envelope {
        final Object data;
        final Map<String, Object> extra = new LinkedHashMap<>();

        public Envelope(Object data) {
            this.data = data;
        }

        public Envelope with(String name, Object value) {
            extra.put(name, value);
            return this;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    public final Path files;
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer http;

    public ApiServer() throws IOException {
        store = Store.seeded();
        files = Files.createTempDirectory("xxkt-files");
        Endpoints.registerAll(this);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        System.out.println("API server stand-in at " + server.url());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:PORT: the value for the app's API, image and upload host settings. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /**
     * How many rows the endpoint at path lists for the asker's identity when sent these parameters (name, value, ...),
     * as the screen that lists them sends them: a page's totalRecord, or a list's size.
     */
    int count(String path, Request asker, String... params) throws Exception {
        Request request = new Request();
        request.token = asker.token;
        for (int i = 0; i < params.length; i += 2) {
            request.params.put(params[i], params[i + 1]);
        }
        JsonElement rows = GSON.toJsonTree(handlers.get(path).handle(request));
        return rows.isJsonArray() ? rows.getAsJsonArray().size() : rows.getAsJsonObject().get("totalRecord").getAsInt();
    }

    /** The last SMS code issued to the phone (the stand-in sends no SMS; it prints the code). */
    public String smsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/") && "GET".equals(exchange.getRequestMethod())) {
                String name = path.substring("/files/".length());
                Path file = files.resolve(name).normalize();
                InputStream page = name.matches("[\\w.-]+") ? ApiServer.class.getResourceAsStream("/server/files/" + name) : null;
                if (file.startsWith(files) && Files.isRegularFile(file)) {
                    reply(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
                } else if (page != null) {
                    reply(exchange, 200, "text/html;charset=utf-8", Request.readAll(page));
                } else {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Request request = Request.read(exchange);
            Handler handler = handlers.get(path.equals("/") ? "/" : path.replaceAll("/+$", ""));
            JsonObject body = new JsonObject();
            if (handler == null) {
                body.addProperty("code", 404);
                body.addProperty("tips", "接口不存在: " + path);
            } else {
                try {
                    Object result;
                    synchronized (store) {
                        result = handler.handle(request);
                    }
                    body.addProperty("code", 200);
                    body.addProperty("tips", "操作成功");
                    if (result instanceof Envelope) {
                        Envelope envelope = (Envelope) result;
                        body.add("data", GSON.toJsonTree(envelope.data));
                        envelope.extra.forEach((k, v) -> body.add(k, GSON.toJsonTree(v)));
                    } else if (result instanceof String) {
                        body.addProperty("data", (String) result);
                    } else {
                        body.add("data", GSON.toJsonTree(result));
                    }
                } catch (Fail fail) {
                    body.addProperty("code", fail.code);
                    body.addProperty("tips", fail.getMessage());
                }
            }
            String json = GSON.toJson(body).replace("${SERVER}", url());
            reply(exchange, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Stores an upload under a new name and returns its path relative to the server ("files/NAME"). */
    public String saveFile(String name, byte[] bytes) throws IOException {
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        String stored = store.newId() + ext;
        Files.write(files.resolve(stored), bytes);
        return "files/" + stored;
    }

    /** One request: parameters from the query, a form, a JSON body or a multipart body; the token header. */
    public static class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> parts = new LinkedHashMap<>();
        public JsonObject json;
        public String token;

        public static class Part {
            public final String fileName;
            public final byte[] bytes;

            Part(String fileName, byte[] bytes) {
                this.fileName = fileName;
                this.bytes = bytes;
            }
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request request = new Request();
            request.token = exchange.getRequestHeaders().getFirst("token");
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
            } else if (type.contains("json") || text.trim().startsWith("{")) {
                if (!text.trim().isEmpty()) {
                    request.json = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : request.json.entrySet()) {
                        JsonElement v = e.getValue();
                        request.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else {
                parseForm(text, request.params);
            }
            return request;
        }

        static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        static void parseMultipart(byte[] body, String boundary, Request request) {
            byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, mark, 0);
            while (start >= 0) {
                int headerStart = start + mark.length + 2;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                int next = indexOf(body, mark, headerStart);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = between(headers, "name=\"", "\"");
                String fileName = between(headers, "filename=\"", "\"");
                if (fileName != null) {
                    request.parts.put(name, new Part(fileName, content));
                } else if (name != null) {
                    request.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        static String between(String text, String from, String to) {
            int i = text.indexOf(from);
            if (i < 0) {
                return null;
            }
            int j = text.indexOf(to, i + from.length());
            return j < 0 ? null : text.substring(i + from.length(), j);
        }

        static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        public String need(String name) {
            String value = get(name);
            if (value == null) {
                throw new Fail("缺少参数: " + name);
            }
            return value;
        }

        public int getInt(String name, int fallback) {
            String value = get(name);
            try {
                return value == null ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
