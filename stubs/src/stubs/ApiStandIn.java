// API stand-in: a small HTTP server that replaces the app's web API, which cannot be had here. It
// answers every method of retrofit/ApiInterface and reticulation/helpers/JsonPlaceHolderApis at
// their paths, from its own state: the seed data in stubs/seed.json, changed by the requests.
// Codes the real service would send by SMS or mail go to an outbox (lastMessage; each is printed to
// the console too). It runs inside the test JVM on 127.0.0.1 with a free port (start); the tests and
// the README's start use it.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ApiStandIn {
    /** Path prefixes of the API: its customer calls, its lookups and its profile calls. */
    static final String C = "/api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/";
    static final String GET = "/api/get/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/";
    static final String PROFILE = "/api/get/aqUxzWmIuDfqQazsWmpOiyGhhjUh/";

    /** One API call: its path (decoded), what follows a prefix route, its form and query fields. */
    static final class Request {
        final String path;
        final String rest;
        final Map<String, String> form;
        final Map<String, String> query;

        Request(String path, String rest, Map<String, String> form, Map<String, String> query) {
            this.path = path;
            this.rest = rest;
            this.form = form;
            this.query = query;
        }

        /** A form field, else a query field, else null. */
        String field(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }
    }

    /** An answer with another HTTP status than 200. */
    static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Route {
        Object answer(Request request);
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, Route> PREFIX_ROUTES = new LinkedHashMap<>();
    private static HttpServer server;

    /** The live data: a copy of the seed that the requests change. */
    static JsonObject db;
    /** login_session_key to the user it belongs to. */
    static final Map<String, JsonObject> sessions = new HashMap<>();
    private static final List<String[]> outbox = new ArrayList<>();

    /** Starts the server once and returns its base URL, e.g. "http://127.0.0.1:40123/". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            reset();
            Accounts.register();
            Shop.register();
            Franchise.register();
            Reticulation.register();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ApiStandIn::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the seed data: no sessions, no messages. */
    public static synchronized void reset() {
        try (InputStream in = ApiStandIn.class.getResourceAsStream("/seed.json")) {
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        outbox.clear();
    }

    /** The text of the last message sent to that mobile number or e-mail address, or null. */
    public static synchronized String lastMessage(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(to)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    /** Puts a message in the outbox and prints it to the console, where a run of the start shows it. */
    static void send(String to, String text) {
        outbox.add(new String[]{to, text});
        System.out.println("[API stand-in outbox] to " + to + ": " + text);
    }

    static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    /** A route for every path that starts with prefix; Request.rest holds the remainder. */
    static void routePrefix(String prefix, Route route) {
        PREFIX_ROUTES.put(prefix, route);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Object answer;
        synchronized (ApiStandIn.class) {
            Route route = ROUTES.get(path);
            String rest = "";
            for (Map.Entry<String, Route> prefix : PREFIX_ROUTES.entrySet()) {
                if (route == null && path.startsWith(prefix.getKey())) {
                    route = prefix.getValue();
                    rest = path.substring(prefix.getKey().length());
                }
            }
            answer = route == null ? new Reply(404, message("No such API: " + path))
                    : route.answer(new Request(path, rest, form, query));
        }
        int status = 200;
        if (answer instanceof Reply) {
            status = ((Reply) answer).status;
            answer = ((Reply) answer).body;
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    // ---- helpers for the routes ----

    static JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field equals value, or null. */
    static JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every row of the table whose field equals value. */
    static List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull()
                    && object.get(field).getAsString().equals(value)) {
                rows.add(object);
            }
        }
        return rows;
    }

    /** Adds the row with the next free numeric "id" (as text) and returns that id. */
    static String insert(String table, JsonObject row) {
        String id = String.valueOf(maxId(table, "id") + 1);
        row.addProperty("id", id);
        table(table).add(row);
        return id;
    }

    /** The highest number in that field of the table's rows, 0 for an empty table. */
    static int maxId(String table, String field) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, Integer.parseInt(text(row.getAsJsonObject(), field)));
        }
        return max;
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** The user of the request's login_session_key, or null. */
    static JsonObject user(Request request) {
        String key = request.field("login_session_key");
        return key == null ? null : sessions.get(key);
    }

    static String newSession(JsonObject user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, user);
        return key;
    }

    /** A six-digit code. */
    static String newCode() {
        return String.valueOf(100000 + (int) (Math.random() * 900000));
    }

    static JsonObject message(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("message", text);
        return object;
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
