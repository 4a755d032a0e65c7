// Stand-in for the app's backend gateway: a small HTTP server (JDK com.sun.net.httpserver) started
// in-process on a free 127.0.0.1 port. start() sets the dh.gateway setting to it.
//  - Function-id calls, POST /api?functionId=<id> with a JSON body, go to the handler registered
//    with onFunction(id, ...); what it returns is the data of the reply
//    {"code":0,"msg":"success","data":<returned>}; a thrown Fail(code, msg) replies
//    {"code":code,"msg":msg,...}.
//  - Any other path (the Retrofit services) goes to the handler registered with onPath(path, ...);
//    what it returns is the whole reply body, in the envelope that service's code parses.
//    A byte[] it returns is served as a file (application/octet-stream), as it is; a URI, as a
//    redirect (302) to it.
//  - Unknown calls get HTTP 404, a handler crash HTTP 500, each with the error envelope
//    {"code":..,"msg":..,"status":false,"success":false,"data":null}.
// Handlers read and write one in-memory JSON store, store(), seeded from the data files
// gateway/<name> on the class path (DATA_FILES; their top-level keys). Each area adds its calls
// in a route class with a static register(GatewayServer), listed in ROUTES. Calls are served one
// at a time.
package gateway;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class GatewayServer {

    private static final String TAG = "GatewayServer";

    /** The seed data files, read from the class path as gateway/<name>. */
    private static final List<String> DATA_FILES = Arrays.asList(
            "doctor.json", "floors.json", "replies.json", "web.json", "patient.json", "rx.json", "misc.json");

    /** The route classes; each one's register adds its calls. */
    private static final List<Consumer<GatewayServer>> ROUTES = Arrays.asList(
            DoctorRoutes::register, FloorRoutes::register, RepliesRoutes::register, WebRoutes::register, PatientRoutes::register, LiveRoutes::register, RxRoutes::register, MiscRoutes::register);

    /** A call's reply: data for a function call, the whole body for a path call. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Thrown by a handler to answer with an error envelope of this code and message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One received call. */
    public static final class Call {
        public final String method;
        public final String path;
        /** The decoded query parameters (functionId and the common params among them). */
        public final Map<String, String> query;
        public final String body;
        private final HttpExchange exchange;

        Call(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = decodePairs(exchange.getRequestURI().getRawQuery());
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as JSON; JsonNull when it is empty. */
        public JsonElement json() {
            return body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
        }

        /** The JSON object body of a function call (its params); empty when there is none. */
        public JsonObject params() {
            JsonElement json = json();
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** The fields of a form-encoded body. */
        public Map<String, String> form() {
            return decodePairs(body);
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject store = new JsonObject();
    private final Map<String, Handler> functions = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    private HttpServer server;
    private String url;

    private GatewayServer() {
    }

    /**
     * Seeds the store, registers the routes, serves on a free 127.0.0.1 port and points the
     * dh.gateway setting at it.
     */
    public static GatewayServer start() throws IOException {
        GatewayServer gateway = new GatewayServer();
        for (String name : DATA_FILES) {
            gateway.seed(name);
        }
        for (Consumer<GatewayServer> route : ROUTES) {
            route.accept(gateway);
        }
        gateway.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.server.createContext("/", gateway::serve);
        gateway.server.start();
        gateway.url = "http://127.0.0.1:" + gateway.server.getAddress().getPort();
        System.setProperty("dh.gateway", gateway.url);
        return gateway;
    }

    /** Stops serving; the dh.gateway setting is cleared if it still points here. */
    public void stop() {
        server.stop(0);
        if (url.equals(System.getProperty("dh.gateway"))) {
            System.clearProperty("dh.gateway");
        }
    }

    public String url() {
        return url;
    }

    /** The in-memory store that the handlers read and write. */
    public JsonObject store() {
        return store;
    }

    public void onFunction(String functionId, Handler handler) {
        functions.put(functionId, handler);
    }

    /** path: the request path, e.g. "/is/dotor/base/save". */
    public void onPath(String path, Handler handler) {
        paths.put(path, handler);
    }

    private void seed(String name) throws IOException {
        InputStream in = GatewayServer.class.getClassLoader().getResourceAsStream("gateway/" + name);
        if (in == null) {
            throw new IOException("data file not on the class path: gateway/" + name);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                store.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange, readBody(exchange));
            boolean function = "/api".equals(call.path);
            Handler handler = function ? functions.get(call.query.get("functionId")) : paths.get(call.path);
            if (handler == null) {
                String what = function ? "functionId " + call.query.get("functionId") : call.method + " " + call.path;
                Log.w(TAG, "no handler for " + what);
                reply(exchange, 404, errorEnvelope(404, "no handler for " + what));
                return;
            }
            JsonElement body;
            try {
                Object result = handler.handle(call);
                if (!function && result instanceof byte[]) {
                    // A path handler that returns bytes serves a file: the bytes as they are.
                    byte[] file = (byte[]) result;
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, file.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file);
                    }
                    return;
                }
                if (!function && result instanceof URI) {
                    exchange.getResponseHeaders().set("Location", result.toString());
                    exchange.sendResponseHeaders(302, -1);
                    return;
                }
                if (function) {
                    body = new JsonObject();
                    body.getAsJsonObject().addProperty("code", 0);
                    body.getAsJsonObject().addProperty("msg", "success");
                    body.getAsJsonObject().add("data", gson.toJsonTree(result));
                } else {
                    body = gson.toJsonTree(result);
                }
            } catch (Fail fail) {
                body = errorEnvelope(fail.code, fail.getMessage());
            }
            reply(exchange, 200, body);
        } catch (Exception e) {
            Log.e(TAG, "handler failed: " + exchange.getRequestURI(), e);
            reply(exchange, 500, errorEnvelope(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject errorEnvelope(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.addProperty("status", false);
        envelope.addProperty("success", false);
        envelope.add("data", JsonNull.INSTANCE);
        return envelope;
    }

    private void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> decodePairs(String encoded) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return pairs;
        }
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                pairs.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return pairs;
    }
}
