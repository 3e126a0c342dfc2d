package com.lanvatra.xuanfenzhang.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, for tests and the start command. It serves every ApiService
 * call (same paths, methods and parameter names), the plain web pages the app opens in its web
 * screen (/page/...) and small solid PNGs (/img/N.png), all computed from stubs/server/data.json,
 * which is loaded into memory at start. Writes (login, bind invite code / WeChat id / mobile,
 * reading a message) change only the in-memory data.
 * <p>
 * Envelope: {"code":200,"msg":"ok","data":...}; errors {"code":N,"msg":"...","data":null}.
 * The app sends its login token in the "token" header.
 */
public class StubServer {

    /** One JSON endpoint: returns the "data" part of the envelope. */
    interface Route {
        JsonElement handle(Req r) throws ApiError;
    }

    /** One web page: returns the HTML, or null for "not found". */
    interface Page {
        String handle(Req r);
    }

    /** A failed call: becomes {"code":code,"msg":msg,"data":null}. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final String DATA_FILE = "stubs/server/data.json";

    private final HttpServer mServer;
    private final Store mStore;
    private final String mBaseUrl;
    private final Map<String, Route> mApi = new HashMap<>();
    private final Map<String, Page> mPages = new HashMap<>();

    private StubServer(HttpServer server, Store store) {
        mServer = server;
        mStore = store;
        mBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Api.register(mApi, store);
        Pages.register(mPages, store);
        mServer.createContext("/", this::handle);
        // No executor: requests run one at a time, so the in-memory data needs no locks.
        mServer.setExecutor(null);
    }

    /** Starts on a free loopback port and sets the system property "api.base.url". */
    public static StubServer start() {
        return start(0);
    }

    /** Starts on the given loopback port (0 = a free one) and sets "api.base.url". */
    public static StubServer start(int port) {
        Path file = Paths.get(DATA_FILE);
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer stub = new StubServer(server, new Store(data));
            server.start();
            System.setProperty("api.base.url", stub.baseUrl());
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot start (data file " + file.toAbsolutePath() + ")", e);
        }
    }

    /** Start command: runs until killed, on the port given as first argument (default 8080). */
    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running at " + server.baseUrl());
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return mBaseUrl;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The in-memory data (data.json with dates filled in, plus every write since start). */
    public JsonObject data() {
        return mStore.data;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req req = new Req(mStore, mBaseUrl, ex.getRequestHeaders().getFirst("token"));
            parseParams(ex.getRequestURI().getRawQuery(), req.params);
            if ("POST".equals(ex.getRequestMethod())) {
                parseParams(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), req.params);
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", Png.solid(path.substring(5)));
            } else if (path.startsWith("/page/")) {
                Page page = mPages.get(path.substring(6));
                String html = page != null ? page.handle(req) : null;
                send(ex, html != null ? 200 : 404, "text/html; charset=utf-8",
                        (html != null ? html : Pages.notFound(req)).getBytes(StandardCharsets.UTF_8));
            } else {
                Route route = mApi.get(ex.getRequestMethod() + " " + path.substring(1));
                if (route == null) {
                    sendJson(ex, 404, envelope(404, "接口不存在", JsonNull.INSTANCE));
                    return;
                }
                JsonElement data;
                try {
                    data = route.handle(req);
                } catch (ApiError e) {
                    sendJson(ex, 200, envelope(e.code, e.getMessage(), JsonNull.INSTANCE));
                    return;
                }
                sendJson(ex, 200, envelope(200, req.msg, data));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(500, "服务器错误: " + e, JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** a=1&b=%E4%BD%A0 (query string or form body) into the map. */
    private static void parseParams(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** One request: its parameters, the caller (from the "token" header) and the reply message. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final String token;
        /** The envelope's msg on success; a route may change it (e.g. "绑定成功"). */
        String msg = "ok";
        private final Store mStore;
        private final String mBaseUrl;

        Req(Store store, String baseUrl, String token) {
            mStore = store;
            mBaseUrl = baseUrl;
            this.token = token;
        }

        /** The parameter, trimmed, or "" when absent. */
        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int integer(String name, int def) throws ApiError {
            String v = str(name);
            if (v.isEmpty()) {
                return def;
            }
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误: " + name);
            }
        }

        /** The signed-in user: 403 without a token, 401 for an unknown one. */
        JsonObject user() throws ApiError {
            if (token == null || token.isEmpty()) {
                throw new ApiError(403, "请先登录");
            }
            JsonObject u = userOrNull();
            if (u == null) {
                throw new ApiError(401, "登录已失效");
            }
            return u;
        }

        /** The signed-in user, or null (pages render signed-out text then). */
        JsonObject userOrNull() {
            Integer id = token == null ? null : mStore.tokens.get(token);
            return id == null ? null : mStore.user(id);
        }

        /** The signed-in user if that user is an agency. */
        JsonObject agency() throws ApiError {
            JsonObject u = user();
            if (Store.i(u, "role") != 2) {
                throw new ApiError(400, "仅限代理查看");
            }
            return u;
        }

        /** A relative path of the data ("img/1.png", "page/x") made absolute with the base URL. */
        String abs(String url) {
            if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
                return url == null ? "" : url;
            }
            return mBaseUrl + (url.startsWith("/") ? url.substring(1) : url);
        }
    }
}
