/*
 * Stand-in for the app's backend (the real one can't be had here): one small HTTP server on localhost that
 * answers the endpoints the app calls, the way its callbacks expect them. JsonCallback requests fold their
 * params into "encodeData" (HttpBase64Utils' encoding); AesJsonCallback requests send {"encodeData": AES-GCM}
 * with the header x-encrypt-type: aes and get their answer encrypted the same way; GLJsonCallback gets the
 * {"errcode","message","data"} envelope. State lives in memory, seeded from stubs/server/data.
 * The app reaches it through the system property taldelia.server (see InitApplication).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** An endpoint: gets the call, returns what goes into "response" (or GL "data"). */
    public interface Handler {
        Object handle(Call call);
    }

    /** A refusal in the app's envelope: status "201"/"209" log out, others are shown to the user. */
    public static class ApiError extends RuntimeException {
        final String status;

        public ApiError(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final List<Pattern> patterns = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<Class<?>, Api> apis = new LinkedHashMap<>();
    public final Store store;
    /** Every call received, oldest first, for a test to see what the app sent. */
    public final List<Call> received = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public Backend() {
        store = new Store(this);
        for (String group : new String[]{"AccountApi", "HomeApi", "PriceApi", "DataApi", "MediaApi", "ProductApi", "FollowApi", "MineApi"}) {
            try {
                Api api = (Api) Class.forName("backend." + group).getDeclaredConstructor().newInstance();
                api.register(this);
                apis.put(api.getClass(), api);
            } catch (ClassNotFoundException e) {
                // that group is not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** An endpoint group, for a test to read or change its state. */
    public <T extends Api> T api(Class<T> type) {
        return type.cast(apis.get(type));
    }

    /** The endpoint groups. */
    public interface Api {
        void register(Backend backend);
    }

    /**
     * Adds an endpoint. The path is matched against the end of the request path, so "user/login" answers
     * https://api.example/lz/app/user/login as well as any other host or prefix; "{name}" takes one segment.
     */
    public void on(String path, Handler handler) {
        patterns.add(Pattern.compile("(?:^|.*/)" + path.replace(".", "\\.").replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)") + "$"));
        handlers.add(handler);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The last call received whose path ends with pathEnd, or null. */
    public Call lastCall(String pathEnd) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.endsWith(pathEnd)) return received.get(i);
            }
        }
        return null;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", Images.placeholder(path), null);
                return;
            }
            Call call = new Call(this, ex.getRequestMethod(), path, ex.getRequestHeaders().getFirst("x-encrypt-type"));
            for (String name : ex.getRequestHeaders().keySet()) call.headers.put(name, ex.getRequestHeaders().getFirst(name));
            call.readParams(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length > 0) {
                if (contentType.contains("json")) call.readJson(new String(body, StandardCharsets.UTF_8));
                else if (contentType.contains("x-www-form-urlencoded")) call.readParams(new String(body, StandardCharsets.ISO_8859_1));
                else if (contentType.contains("multipart")) call.readMultipart(body, contentType);
            }
            received.add(call);
            boolean gl = path.endsWith(".ms");
            Object result;
            String status = "200";
            String message = "success";
            Handler handler = null;
            for (int i = 0; i < patterns.size() && handler == null; i++) {
                Matcher m = patterns.get(i).matcher(path);
                if (m.matches()) {
                    handler = handlers.get(i);
                    call.pathVars = m;
                }
            }
            if (handler == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            try {
                result = handler.handle(call);
            } catch (ApiError e) {
                result = null;
                status = e.status;
                message = e.getMessage();
            }
            JsonObject envelope = new JsonObject();
            JsonElement data = GSON.toJsonTree(result);
            if (gl) {
                envelope.addProperty("errcode", "200".equals(status) ? "0" : status);
                envelope.addProperty("message", message);
                envelope.add("data", data);
            } else {
                envelope.addProperty("status", status);
                envelope.addProperty("message", message);
                envelope.add("response", data);
            }
            String json = GSON.toJson(envelope);
            if ("aes".equals(call.encryptType)) {
                send(ex, 200, "text/plain", Codec.aesEncrypt(json).getBytes(StandardCharsets.UTF_8), "aes");
            } else if (call.encoded) {
                send(ex, 200, "text/plain", Codec.base64Encode(json).getBytes(StandardCharsets.UTF_8), null);
            } else {
                send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, String encryptType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        if (encryptType != null) ex.getResponseHeaders().set("x-encrypt-type", encryptType);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** One request as the endpoints see it: its params (encodeData and AES undone), its JSON body and its user. */
    public static class Call {
        public final Backend backend;
        public final String method;
        public final String path;
        final String encryptType;
        boolean encoded;
        Matcher pathVars;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonObject json = new JsonObject();
        /** A JSON array body (the statistics uploads). */
        public JsonArray array = new JsonArray();
        /** The request headers (names in any case), and the param / JSON field names as sent, before decoding. */
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final List<String> sent = new ArrayList<>();

        Call(Backend backend, String method, String path, String encryptType) {
            this.backend = backend;
            this.method = method;
            this.path = path;
            this.encryptType = encryptType;
        }

        void readParams(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private void put(String key, String value) {
            sent.add(key);
            if ("encodeData".equals(key)) {
                encoded = true;
                // the folded string is "k=v&k=v" with the values as they were, not URL-encoded
                for (String p : Codec.base64Decode(value).split("&")) {
                    int e = p.indexOf('=');
                    if (e > 0) params.put(p.substring(0, e), p.substring(e + 1));
                }
            } else {
                params.put(key, value);
            }
        }

        void readJson(String body) {
            JsonElement parsed = JsonParser.parseString(body);
            if (parsed.isJsonArray()) array = parsed.getAsJsonArray();
            if (!parsed.isJsonObject()) return;
            json = parsed.getAsJsonObject();
            sent.addAll(json.keySet());
            if (json.has("encodeData") && json.size() == 1) {
                json = JsonParser.parseString(Codec.aesDecrypt(json.get("encodeData").getAsString())).getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
            }
        }

        void readMultipart(byte[] body, String contentType) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
                if (headerEnd < 0 || !name.find()) continue;
                String value = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                if (part.substring(0, headerEnd).contains("filename=")) {
                    files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A path variable of the endpoint's pattern, e.g. {id}. */
        public String pathVar(String name) {
            return pathVars.group(name);
        }

        /** The signed-in user, or null when the request carries no token. */
        public Store.User user() {
            return backend.store.userByToken(param("accessToken"));
        }

        /** The signed-in user; a missing token answers 201, an unknown (stale) one 209, as JsonCallback expects. */
        public Store.User requireUser() {
            String token = param("accessToken");
            if (token == null || token.isEmpty()) throw new ApiError("201", "请先登录");
            Store.User user = backend.store.userByToken(token);
            if (user == null) throw new ApiError("209", "登录已失效，请重新登录");
            return user;
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend();
        int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend stand-in on http://127.0.0.1:" + port);
    }
}
