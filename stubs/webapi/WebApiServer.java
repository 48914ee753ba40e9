// Stands in for the app's web API server (the membership backend behind getApiUrl() and the web
// home behind getBaseUrl()), which cannot be had here. It serves every call of app/api/ApiService.kt,
// keeps what the app posts, and answers from that state and from data.json beside this file.
package stubs.webapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The API answers at baseUrl() + "api/" (as getApiUrl() does) and also at baseUrl() itself; the web
 * home page is baseUrl() with any query. Every reply is {"status", "code", "message", "data"}.
 * <p>
 * Tokens: per-member calls need x-scm-token (access token) and may send x-mber-no, which must then
 * be the token's member. A missing access token answers 401 (SYS9991); an unknown one, or one of
 * another member, 403 (SYS9993); an expired one 403 (SYS9992), the code on which RefreshInterceptor
 * reloads the token for webapp/user/widget. reload-access-token takes x-ref-token and answers the new
 * access token in the x-scm-token header and the refresh token in x-ref-token; the member's older
 * access tokens expire then. A missing or unknown refresh token answers 401.
 */
public final class WebApiServer {
    public static final String TOKEN = "x-scm-token", MEMBER = "x-mber-no", REFRESH = "x-ref-token";
    static final String OK = "SYS0000", NO_TOKEN = "SYS9991", EXPIRED = "SYS9992", BAD_TOKEN = "SYS9993",
            BAD_REQUEST = "SYS9400", NOT_FOUND = "SYS9404", FAILED = "SYS9500";
    static final String[] FLAGS = {"pushYn", "marktYn", "gpsAgreYn", "mobRciptYn"};
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private record Access(String member, long expiresAt) {}

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final long accessMillis;
    private final Map<String, JsonObject> members = new HashMap<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private final Map<String, Access> access = new ConcurrentHashMap<>();
    private final Map<String, String> refresh = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();

    private WebApiServer(int port, JsonObject data) throws IOException {
        this.data = data;
        accessMillis = (data.has("accessTokenSeconds") ? data.get("accessTokenSeconds").getAsLong() : 1800) * 1000;
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            String no = m.get("mberNo").getAsString();
            members.put(no, m);
            access.put(m.get("accessToken").getAsString(), new Access(no, now + accessMillis));
            if (m.has("expiredAccessToken")) {
                access.put(m.get("expiredAccessToken").getAsString(), new Access(no, 0));
            }
            refresh.put(m.get("refreshToken").getAsString(), no);
            JsonObject flags = new JsonObject();
            for (String flag : FLAGS) {
                flags.addProperty(flag, m.has("settings") && m.getAsJsonObject("settings").has(flag)
                        ? m.getAsJsonObject("settings").get(flag).getAsString() : "N");
            }
            settings.put(no, flags);
        }
        // Newest first, as a notice box shows them.
        for (JsonElement e : data.getAsJsonArray("notices")) {
            notices.add(e.getAsJsonObject());
        }
        notices.sort(Comparator.comparing((JsonObject n) -> n.get("sendDt").getAsString()).reversed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on port (0 = any free port) with the data file named by -Dwebapi.data, by default stubs/webapi/data.json. */
    public static WebApiServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("webapi.data", "stubs/webapi/data.json")));
    }

    public static WebApiServer start(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new WebApiServer(port, JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** The web home, ending in "/"; the API is under baseUrl() + "api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Usage: WebApiServer [port, default 8080] [data file]. Blocks until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        WebApiServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("web API at " + server.baseUrl() + "api/ , web home at " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (path.equals("/") && x.getRequestMethod().matches("GET|HEAD")) {
                send(x, 200, "text/html; charset=utf-8", HOME);
                return;
            }
            String route = x.getRequestMethod() + " " + (path.startsWith("/api/") ? path.substring(5) : path.substring(1));
            switch (route) {
                case "GET v1.0.0/webapp/user/setting" -> getSettings(x);
                case "POST v1.0.0/webapp/user/setting" -> saveSettings(x);
                case "POST v1.0.0/webapp/user/widget" -> widget(x);
                case "GET v1.0.0/webapp/app-ver" -> appVersion(x);
                case "GET v1.0.0/webapp/notis" -> notices(x);
                case "POST v1.0.0/token/reload-access-token" -> reloadToken(x);
                default -> reply(x, 404, NOT_FOUND, "no such call: " + route, null);
            }
        } catch (RuntimeException e) {
            reply(x, 500, FAILED, String.valueOf(e), null);
        } finally {
            x.close();
        }
    }

    private void getSettings(HttpExchange x) throws IOException {
        String member = member(x);
        if (member == null) return;
        String type = query(x).get("apposTyCode");
        if (type == null || type.isEmpty()) {
            reply(x, 400, BAD_REQUEST, "apposTyCode missing", null);
            return;
        }
        JsonObject out = settings.get(member).deepCopy();
        JsonObject version = version(type);
        out.addProperty("appVer", version != null ? version.get("appVer").getAsString() : "");
        reply(x, 200, OK, "OK", out);
    }

    private void saveSettings(HttpExchange x) throws IOException {
        String member = member(x);
        if (member == null) return;
        JsonObject body;
        try (Reader reader = new InputStreamReader(x.getRequestBody(), StandardCharsets.UTF_8)) {
            body = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (RuntimeException e) {
            reply(x, 400, BAD_REQUEST, "body is not a JSON object", null);
            return;
        }
        JsonObject flags = settings.get(member).deepCopy();
        for (String flag : FLAGS) {
            if (!body.has(flag)) continue;
            String value = body.get(flag).isJsonPrimitive() ? body.get(flag).getAsString() : "";
            if (!value.equals("Y") && !value.equals("N")) {
                reply(x, 400, BAD_REQUEST, flag + " must be Y or N", null);
                return;
            }
            flags.addProperty(flag, value);
        }
        settings.put(member, flags);
        reply(x, 200, OK, "OK", null);
    }

    private void widget(HttpExchange x) throws IOException {
        String member = member(x);
        if (member == null) return;
        JsonObject widget = members.get(member).getAsJsonObject("widget");
        if (widget == null) {
            reply(x, 404, NOT_FOUND, "no card for member " + member, null);
            return;
        }
        reply(x, 200, OK, "OK", widget);
    }

    /** No token needed. aosKeyResult is "Y" when the version lists no aosKeys or lists the one sent. */
    private void appVersion(HttpExchange x) throws IOException {
        Map<String, String> query = query(x);
        JsonObject version = version(query.getOrDefault("apposTyCode", ""));
        if (version == null) {
            reply(x, 404, NOT_FOUND, "unknown apposTyCode", null);
            return;
        }
        JsonArray keys = version.has("aosKeys") ? version.getAsJsonArray("aosKeys") : new JsonArray();
        boolean keyOk = keys.isEmpty() || keys.contains(GSON.toJsonTree(query.getOrDefault("aosKey", "")));
        JsonObject out = new JsonObject();
        out.addProperty("appVer", version.get("appVer").getAsString());
        out.addProperty("aosKeyResult", keyOk ? "Y" : "N");
        out.addProperty("essntlSeCode", version.get("essntlSeCode").getAsString());
        reply(x, 200, OK, "OK", out);
    }

    /** pageNo counts from 1; totalRows is the number of all notices. */
    private void notices(HttpExchange x) throws IOException {
        String member = member(x);
        if (member == null) return;
        Map<String, String> query = query(x);
        int pageNo, size;
        try {
            pageNo = Integer.parseInt(query.getOrDefault("pageNo", "1"));
            size = Integer.parseInt(query.getOrDefault("size", "10"));
        } catch (NumberFormatException e) {
            reply(x, 400, BAD_REQUEST, "pageNo and size must be numbers", null);
            return;
        }
        if (pageNo < 1 || size < 1) {
            reply(x, 400, BAD_REQUEST, "pageNo and size must be at least 1", null);
            return;
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(notices.size(), pageNo * size); i++) {
            list.add(notices.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageNo", String.valueOf(pageNo));
        out.addProperty("size", String.valueOf(size));
        out.addProperty("totalRows", String.valueOf(notices.size()));
        out.add("list", list);
        reply(x, 200, OK, "OK", out);
    }

    private void reloadToken(HttpExchange x) throws IOException {
        String refreshToken = header(x, REFRESH);
        String member = refresh.get(refreshToken);
        if (member == null) {
            reply(x, 401, refreshToken.isEmpty() ? NO_TOKEN : BAD_TOKEN, "refresh token missing or not valid", null);
            return;
        }
        long now = System.currentTimeMillis();
        access.replaceAll((token, a) -> a.member().equals(member) && a.expiresAt() > now ? new Access(member, now) : a);
        String token = "at-" + UUID.randomUUID();
        access.put(token, new Access(member, now + accessMillis));
        x.getResponseHeaders().set(TOKEN, token);
        x.getResponseHeaders().set(REFRESH, refreshToken);
        reply(x, 200, OK, "OK", null);
    }

    /** The member of the request's access token, or null once 401 or 403 has been answered. */
    private String member(HttpExchange x) throws IOException {
        String token = header(x, TOKEN), member = header(x, MEMBER);
        Access a = access.get(token);
        if (token.isEmpty()) {
            reply(x, 401, NO_TOKEN, "access token missing", null);
        } else if (a == null || !member.isEmpty() && !member.equals(a.member())) {
            reply(x, 403, BAD_TOKEN, "access token not valid", null);
        } else if (a.expiresAt() <= System.currentTimeMillis()) {
            reply(x, 403, EXPIRED, "access token expired", null);
        } else {
            return a.member();
        }
        return null;
    }

    private JsonObject version(String type) {
        JsonObject versions = data.getAsJsonObject("appVersions");
        return versions.has(type) ? versions.getAsJsonObject(type) : null;
    }

    private static String header(HttpExchange x, String name) {
        String value = x.getRequestHeaders().getFirst(name);
        return value == null ? "" : value.trim();
    }

    private static Map<String, String> query(HttpExchange x) {
        Map<String, String> out = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void reply(HttpExchange x, int status, String code, String message, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status", String.valueOf(status));
        body.addProperty("code", code);
        body.addProperty("message", message);
        if (data != null) body.add("data", data);
        send(x, status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static void send(HttpExchange x, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        // One exchange a connection: a client never reuses a connection the server has let go.
        x.getResponseHeaders().set("Connection", "close");
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = x.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static final String HOME = "<!DOCTYPE html>\n<html lang=\"en\"><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<title>AlroRo membership</title></head>\n<body>\n<h1>AlroRo membership</h1>\n"
            + "<p>Membership home of the stand-in web server.</p>\n<ul>\n"
            + "<li><a href=\"?page=ingEvents\">Events</a></li>\n<li><a href=\"?page=attend\">Attendance</a></li>\n"
            + "<li><a href=\"?page=pntHistory\">Point history</a></li>\n<li><a href=\"?page=setting\">Settings</a></li>\n"
            + "</ul>\n</body></html>\n";
}
