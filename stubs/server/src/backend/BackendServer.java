// Stand-in for the delivery company's backend (the REST API under /api/v1/ that WebService declares) and for the Google geocoding and directions web services: neither can be had here.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's API calls from an in-memory state seeded
 * from backend-seed.json. start() picks a free port (or -Dbackend.port), points the app at it
 * through the system properties api.base.url and maps.base.url, and returns the API base URL.
 * Every API path except login, signup and forgotPassword needs a live access_token (from login);
 * an unknown or expired one gets 401. Answers are {success, message, token, data}; failures are
 * {success:false, status:false, message, msg} with a 4xx code.
 */
public final class BackendServer {

    static final String API = "/api/v1/";

    private static final Gson GSON = new Gson();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpServer server;
    private static ExecutorService pool;
    private static BackendState state;
    static boolean verbose;

    static {
        AccountApi.routes();
        OrderApi.routes();
        FieldApi.routes();
        MapsApi.routes();
    }

    private BackendServer() {
    }

    /** Starts on a free port (or -Dbackend.port) unless already running; returns the API base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                state = new BackendState();
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                        Integer.getInteger("backend.port", 0)), 0);
                pool = Executors.newCachedThreadPool();
                server.setExecutor(pool);
                server.createContext("/", BackendServer::serve);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
            System.setProperty("api.base.url", url());
            System.setProperty("maps.base.url", mapsUrl());
        }
        return url();
    }

    /** The API base URL, e.g. http://127.0.0.1:40123/api/v1/ (null when stopped). */
    public static synchronized String url() {
        return server == null ? null : mapsUrl() + API;
    }

    /** The host part, standing in for https://maps.googleapis.com. */
    public static synchronized String mapsUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The live state, for a test that checks what the app sent. */
    public static synchronized BackendState state() {
        return state;
    }

    /** Drops every change and session: the state is seeded afresh. */
    public static synchronized void reset() {
        if (server != null) {
            state = new BackendState();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            state = null;
        }
    }

    /** Runs the stand-in alone: java backend.BackendServer [port] (0 or none picks a free port). */
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("backend.port", args[0]);
        }
        verbose = true;
        System.out.println("Backend stand-in: " + start());
        System.out.println("Maps stand-in:    " + mapsUrl() + "/maps/api/");
    }

    // ---- routing -------------------------------------------------------------------------

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[^}]+}", "([^/]+)"));
            this.open = open;
            this.handler = handler;
        }
    }

    /** An API route (path relative to /api/v1/) that needs a session. */
    static void route(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, API + path, false, handler));
    }

    /** A route that needs no session; an absolute path. */
    static void openRoute(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path, true, handler));
    }

    /** A refusal that becomes a 4xx answer. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What a handler returns when it needs a message or a token next to the data. */
    static final class Reply {
        final Object data;
        final String message;
        String token;

        Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    /** Raw bytes (a stored upload). */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** A bare JSON answer, not wrapped in ApiResponse (the maps services). */
    static final class Bare {
        final JsonElement json;

        Bare(JsonElement json) {
            this.json = json;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            Req r = Req.parse(ex);
            Route route = null;
            Matcher m = null;
            for (Route candidate : ROUTES) {
                Matcher cm = candidate.pattern.matcher(r.path);
                if (cm.matches() && candidate.method.equals(r.method)) {
                    route = candidate;
                    m = cm;
                    break;
                }
            }
            if (route == null) {
                throw new Fail(404, "No such endpoint: " + r.method + " " + r.path);
            }
            for (int i = 1; i <= m.groupCount(); i++) {
                r.pathArgs.add(URLDecoder.decode(m.group(i), "UTF-8"));
            }
            BackendState st = state();
            if (st == null) {
                throw new Fail(503, "Stopped");
            }
            synchronized (st) {
                r.state = st;
                if (!route.open) {
                    r.driver = st.driverForToken(r.params.get("access_token"));
                    if (r.driver == null) {
                        throw new Fail(401, "Unauthenticated.");
                    }
                }
                out = route.handler.handle(r);
            }
        } catch (Fail f) {
            code = f.code;
            out = error(f.getMessage());
        } catch (JsonParseException e) {
            code = 400;
            out = error("Malformed JSON: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = error("Server error: " + e);
        }
        if (verbose) {
            System.out.println(code + " " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        }
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (out instanceof Raw) {
            bytes = ((Raw) out).bytes;
            type = ((Raw) out).type;
        } else if (out instanceof Bare) {
            bytes = GSON.toJson(((Bare) out).json).getBytes(StandardCharsets.UTF_8);
        } else {
            Reply reply = out instanceof Reply ? (Reply) out : new Reply(out, "");
            JsonObject body = new JsonObject();
            body.addProperty("success", true);
            body.addProperty("message", reply.message);
            if (reply.token != null) {
                body.addProperty("token", reply.token);
            }
            body.add("data", reply.data == null ? JsonNull.INSTANCE
                    : reply.data instanceof JsonElement ? (JsonElement) reply.data : GSON.toJsonTree(reply.data));
            bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Bare error(String message) {
        JsonObject err = new JsonObject();
        err.addProperty("success", false);
        err.addProperty("status", false);
        err.addProperty("message", message);
        err.addProperty("msg", message);
        return new Bare(err);
    }

    // ---- requests ------------------------------------------------------------------------

    /**
     * One request: query parameters, form fields and multipart text parts in params; a JSON body
     * in body; multipart files in files.
     */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        final List<String> pathArgs = new ArrayList<>();
        final List<Upload> files = new ArrayList<>();
        BackendState state;
        JsonObject driver;

        static Req parse(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] raw = readAll(ex.getRequestBody());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (contentType.contains("multipart/form-data")) {
                parseMultipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else if (text.startsWith("{")) {
                r.body = JsonParser.parseString(text).getAsJsonObject();
            } else if (!text.isEmpty()) {
                parseForm(text, r.params);
            }
            return r;
        }

        /** The first of the keys present in the parameters or the JSON body ("null" counts as absent). */
        String str(String... keys) {
            for (String k : keys) {
                String v = params.get(k);
                if (v == null && body.has(k) && !body.get(k).isJsonNull()) {
                    JsonElement e = body.get(k);
                    v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
                if (v != null && !v.equals("null")) {
                    return v;
                }
            }
            return null;
        }

        long num(String... keys) {
            return (long) dbl(keys);
        }

        double dbl(String... keys) {
            String v = str(keys);
            try {
                return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The path's {placeholder} values in order. */
        String arg(int i) {
            return pathArgs.get(i);
        }
    }

    /** A file part of a multipart upload. */
    static final class Upload {
        final String field;
        final String fileName;
        final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.putIfAbsent(k, v);
        }
    }

    /** Splits a multipart body on its boundary; parts with a filename are files, others text fields. */
    private static void parseMultipart(byte[] raw, String boundary, Req r) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.add(new Upload(name.group(1), file.group(1), bytes));
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
