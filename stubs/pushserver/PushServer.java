// Stands in for the push message server (the TMS push API behind the app's api_server_url), which
// cannot be had here. It serves zalreRen.m, login.m, logout.m, setConfig.m, newMsg.m, readMsg.m,
// clickMsg.m and collectLog.m in the protocol's encrypted form, keeps what the app sends, and
// answers from that state and from data.json beside this file. It also serves the pushes' pictures
// from the images folder beside that file.
package stubs.pushserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol, as app/api2/ApiClient.java and app/zalreren/* speak it: every call is a form POST to
 * url() + api name with one field "d". A payload is gzip-compressed, encrypted with AES-256/CBC
 * (key = SHA-256 of the key text's bytes, a random 16-byte IV in front) and Base64-encoded.
 * <ul>
 * <li>zalreRen.m: d is the params encrypted under the init key. The device (by uuid) is registered
 * or found again, given an appUserId and a new session key, and bound to custId when one is sent.
 * The reply, encrypted under the init key, carries appUserId, the flags and encKey: the session
 * key encrypted twice under the init key (the app keeps it once-encrypted as enc_key).</li>
 * <li>Every other call: d is {"id": appUserId, "data": params encrypted under the session key},
 * itself encrypted under the session key. The reply is encrypted under the session key. A request
 * no session key opens is answered 105 (expired session), on which the app registers again and
 * repeats the call.</li>
 * <li>Replies are {"code", "msg", ...}; "000" is success. Errors the server cannot encrypt for
 * the caller are plain JSON.</li>
 * </ul>
 * The init key is a setting: the system property pushserver.key, else "initKey" of the data file.
 */
public final class PushServer {
    public static final String OK = "000", BAD_REQUEST = "101", BAD_APP_KEY = "102", MISSING = "103",
            NOT_FOUND = "104", EXPIRED = "105";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One registered app install. Read it through device(...) / devices(), which return copies. */
    public static final class Device {
        public String appUserId, uuid, custId = "", sessionKey, notiFlag, mktFlag, loginState = "N";
        public JsonObject lastRegistration = new JsonObject();
        public final List<JsonObject> messages = new ArrayList<>();
        public final JsonArray clicks = new JsonArray();
        public final JsonArray logs = new JsonArray();
        int nextUserMsgId = 1;

        Device copy() {
            Device d = new Device();
            d.appUserId = appUserId;
            d.uuid = uuid;
            d.custId = custId;
            d.sessionKey = sessionKey;
            d.notiFlag = notiFlag;
            d.mktFlag = mktFlag;
            d.loginState = loginState;
            d.lastRegistration = lastRegistration.deepCopy();
            for (JsonObject m : messages) d.messages.add(m.deepCopy());
            d.clicks.addAll(clicks.deepCopy());
            d.logs.addAll(logs.deepCopy());
            d.nextUserMsgId = nextUserMsgId;
            return d;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final String initKey;
    private final Path images;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Device> devices = new LinkedHashMap<>(); // by appUserId
    private int nextAppUserId = 1;

    private PushServer(int port, JsonObject data, String initKey, Path images) throws IOException {
        if (initKey == null || initKey.isEmpty()) {
            throw new IllegalArgumentException("no init key: set -Dpushserver.key or \"initKey\" in the data file");
        }
        this.data = data;
        this.initKey = initKey;
        this.images = images;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on port (0 = any free port) with the data file named by -Dpushserver.data, by default stubs/pushserver/data.json. */
    public static PushServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("pushserver.data", "stubs/pushserver/data.json")));
    }

    public static PushServer start(int port, Path dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String key = System.getProperty("pushserver.key", data.has("initKey") ? data.get("initKey").getAsString() : null);
        return new PushServer(port, data, key, dataFile.resolveSibling("images"));
    }

    /** The API base, ending in "/": the app posts to url() + "zalreRen.m" and so on. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Usage: PushServer [port, default 8090] [data file]. Blocks until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        PushServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("push API at " + server.url() + " (admin: " + server.url() + "admin/devices)");
        new CountDownLatch(1).await();
    }

    // ---- state, for tests and the admin calls ----

    public synchronized List<Device> devices() {
        List<Device> out = new ArrayList<>();
        for (Device d : devices.values()) out.add(d.copy());
        return out;
    }

    public synchronized Device device(String appUserId) {
        Device d = devices.get(appUserId);
        return d == null ? null : d.copy();
    }

    /** Gives one message (fields as in data.json's "messages") to a device; returns its userMsgId, or null for an unknown device. */
    public synchronized String addMessage(String appUserId, JsonObject message) {
        Device d = devices.get(appUserId);
        return d == null ? null : deliver(d, message);
    }

    /** Forgets every session key, as after a server-side session expiry: the next call of each device is answered 105. */
    public synchronized void expireSessions() {
        for (Device d : devices.values()) d.sessionKey = null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath().substring(1);
            if (path.startsWith("admin/")) {
                admin(x, path.substring(6));
                return;
            }
            if (path.startsWith("images/") && x.getRequestMethod().equals("GET")) {
                image(x, path.substring(7));
                return;
            }
            if (!x.getRequestMethod().equals("POST")) {
                plain(x, 405, NOT_FOUND, "POST only");
                return;
            }
            String d = form(readBody(x)).get("d");
            if (d == null || d.isEmpty()) {
                plain(x, 400, BAD_REQUEST, "form field d missing");
                return;
            }
            if (path.equals("zalreRen.m")) {
                zalreRen(x, d);
            } else {
                call(x, path, d);
            }
        } catch (RuntimeException e) {
            plain(x, 500, BAD_REQUEST, String.valueOf(e));
        } finally {
            x.close();
        }
    }

    private void zalreRen(HttpExchange x, String d) throws IOException {
        JsonObject params = parse(decrypt(d, initKey));
        if (params == null) {
            plain(x, 200, BAD_REQUEST, "params cannot be decrypted with the init key");
            return;
        }
        String appKey = string(params, "appKey");
        if (!appKey.equals(data.get("appKey").getAsString())) {
            send(x, reply(BAD_APP_KEY, "unknown appKey"), initKey);
            return;
        }
        String uuid = string(params, "uuid");
        if (uuid.isEmpty()) {
            send(x, reply(MISSING, "uuid missing"), initKey);
            return;
        }
        JsonObject out;
        String sessionKey = newKey();
        synchronized (this) {
            Device device = null;
            for (Device each : devices.values()) {
                if (each.uuid.equals(uuid)) device = each;
            }
            if (device == null) {
                device = new Device();
                device.appUserId = "U" + (nextAppUserId++);
                device.uuid = uuid;
                JsonObject flags = data.getAsJsonObject("defaultFlags");
                device.notiFlag = flags.get("notiFlag").getAsString();
                device.mktFlag = flags.get("mktFlag").getAsString();
                devices.put(device.appUserId, device);
                for (JsonElement m : data.getAsJsonArray("messages")) {
                    if (!m.getAsJsonObject().has("custId")) deliver(device, m.getAsJsonObject());
                }
            }
            device.sessionKey = sessionKey;
            device.lastRegistration = params;
            String custId = string(params, "custId");
            if (!custId.isEmpty()) bind(device, custId);
            out = reply(OK, "success");
            out.addProperty("appUserId", device.appUserId);
            out.addProperty("notiFlag", device.notiFlag);
            out.addProperty("mktFlag", device.mktFlag);
        }
        out.addProperty("encKey", encrypt(encrypt(sessionKey, initKey), initKey));
        JsonObject settings = data.getAsJsonObject("registration");
        for (String name : settings.keySet()) out.add(name, settings.get(name));
        send(x, out, initKey);
    }

    /** Every call but zalreRen.m: find the device whose session key opens d, then run the API. */
    private void call(HttpExchange x, String api, String d) throws IOException {
        Device device = null;
        JsonObject params = null;
        String key = null;
        synchronized (this) {
            for (Device each : devices.values()) {
                if (each.sessionKey == null) continue;
                JsonObject wrapper = parse(decrypt(d, each.sessionKey));
                if (wrapper != null && each.appUserId.equals(string(wrapper, "id"))) {
                    device = each;
                    key = each.sessionKey;
                    params = parse(decrypt(string(wrapper, "data"), key));
                    break;
                }
            }
        }
        if (device == null) {
            plain(x, 200, EXPIRED, "expired session");
            return;
        }
        if (params == null) {
            send(x, reply(BAD_REQUEST, "data cannot be decrypted"), key);
            return;
        }
        JsonObject out;
        synchronized (this) {
            out = switch (api) {
                case "login.m" -> login(device, params);
                case "logout.m" -> logout(device);
                case "setConfig.m" -> setConfig(device, params);
                case "newMsg.m" -> newMsg(device, params);
                case "readMsg.m" -> readMsg(device, params);
                case "clickMsg.m" -> clickMsg(device, params);
                case "collectLog.m" -> collectLog(device, params);
                default -> reply(NOT_FOUND, "no such api: " + api);
            };
        }
        send(x, out, key);
    }

    private JsonObject login(Device device, JsonObject params) {
        String custId = string(params, "custId");
        if (custId.isEmpty()) return reply(MISSING, "custId missing");
        bind(device, custId);
        device.loginState = "Y";
        return flags(reply(OK, "success"), device);
    }

    private JsonObject logout(Device device) {
        device.custId = "";
        device.loginState = "N";
        return flags(reply(OK, "success"), device);
    }

    private JsonObject setConfig(Device device, JsonObject params) {
        String noti = string(params, "notiFlag"), mkt = string(params, "mktFlag");
        if (!noti.matches("[YN]") || !mkt.matches("[YN]")) return reply(MISSING, "notiFlag and mktFlag must be Y or N");
        device.notiFlag = noti;
        device.mktFlag = mkt;
        if (params.has("loginState")) device.loginState = string(params, "loginState");
        return flags(reply(OK, "success"), device);
    }

    /**
     * type "P" pages through all of the device's messages, type "N" through those after reqUserMsgId;
     * msgGrpCd other than "-1" keeps one group. pageInfo {page from 1, row}. Oldest first.
     */
    private JsonObject newMsg(Device device, JsonObject params) {
        long after = "N".equals(string(params, "type")) ? parseLong(string(params, "reqUserMsgId"), -1) : -1;
        String group = string(params, "msgGrpCd");
        JsonObject pageInfo = params.has("pageInfo") ? params.getAsJsonObject("pageInfo") : new JsonObject();
        int page = (int) parseLong(string(pageInfo, "page"), 1), row = (int) parseLong(string(pageInfo, "row"), 20);
        if (page < 1 || row < 1) return reply(MISSING, "pageInfo page and row must be at least 1");
        List<JsonObject> picked = new ArrayList<>();
        long max = -1;
        for (JsonObject m : device.messages) {
            long id = Long.parseLong(m.get("userMsgId").getAsString());
            max = Math.max(max, id);
            if (id > after && (group.isEmpty() || group.equals("-1") || group.equals(string(m, "msgGrpCd")))) picked.add(m);
        }
        JsonArray msgs = new JsonArray();
        for (int i = (page - 1) * row; i < Math.min(picked.size(), page * row); i++) msgs.add(picked.get(i).deepCopy());
        JsonObject out = reply(OK, "success");
        out.addProperty("maxUserMsgId", String.valueOf(max));
        out.add("msgs", msgs);
        return out;
    }

    /** reads: [{msgId, workday}...]; every message of the device with such a msgId becomes read. */
    private JsonObject readMsg(Device device, JsonObject params) {
        if (!params.has("reads") || !params.get("reads").isJsonArray()) return reply(MISSING, "reads missing");
        for (JsonElement read : params.getAsJsonArray("reads")) {
            String msgId = read.isJsonObject() ? string(read.getAsJsonObject(), "msgId") : "";
            for (JsonObject m : device.messages) {
                if (msgId.equals(string(m, "msgId"))) m.addProperty("readYn", "Y");
            }
        }
        return reply(OK, "success");
    }

    private JsonObject clickMsg(Device device, JsonObject params) {
        if (!params.has("clicks") || !params.get("clicks").isJsonArray()) return reply(MISSING, "clicks missing");
        device.clicks.addAll(params.getAsJsonArray("clicks"));
        return reply(OK, "success");
    }

    private JsonObject collectLog(Device device, JsonObject params) {
        device.logs.add(params);
        return reply(OK, "success");
    }

    /** Binds the customer and hands the device that customer's messages from the data file once. */
    private void bind(Device device, String custId) {
        if (custId.equals(device.custId)) return;
        device.custId = custId;
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (custId.equals(string(m, "custId"))) {
                boolean had = false;
                for (JsonObject held : device.messages) had |= string(held, "msgId").equals(string(m, "msgId"));
                if (!had) deliver(device, m);
            }
        }
    }

    private String deliver(Device device, JsonObject message) {
        JsonObject m = message.deepCopy();
        m.remove("custId");
        String id = String.valueOf(device.nextUserMsgId++);
        m.addProperty("userMsgId", id);
        if (!m.has("readYn")) m.addProperty("readYn", "N");
        device.messages.add(m);
        return id;
    }

    /** GET images/<name>: the file of that name in the images folder, for a push's notiImg or its "c" img list. */
    private void image(HttpExchange x, String name) throws IOException {
        if (!name.matches("[\\w.-]+") || !Files.isRegularFile(images.resolve(name))) {
            plain(x, 404, NOT_FOUND, "no such image: " + name);
            return;
        }
        write(x, 200, "image/" + name.substring(name.lastIndexOf('.') + 1), Files.readAllBytes(images.resolve(name)));
    }

    /** GET admin/devices: the state; POST admin/messages {"appUserId" or "custId", "message"}: give a message. Plain JSON. */
    private void admin(HttpExchange x, String what) throws IOException {
        if (what.equals("devices") && x.getRequestMethod().equals("GET")) {
            JsonArray out = new JsonArray();
            for (Device d : devices()) out.add(GSON.toJsonTree(d));
            write(x, 200, "application/json; charset=utf-8", GSON.toJson(out));
        } else if (what.equals("messages") && x.getRequestMethod().equals("POST")) {
            JsonObject body = parse(readBody(x));
            if (body == null || !body.has("message")) {
                plain(x, 400, MISSING, "body must be {\"appUserId\" or \"custId\", \"message\"}");
                return;
            }
            JsonArray ids = new JsonArray();
            synchronized (this) {
                for (Device d : devices.values()) {
                    if (d.appUserId.equals(string(body, "appUserId")) || !d.custId.isEmpty() && d.custId.equals(string(body, "custId"))) {
                        ids.add(deliver(d, body.getAsJsonObject("message")));
                    }
                }
            }
            JsonObject out = reply(ids.isEmpty() ? NOT_FOUND : OK, ids.isEmpty() ? "no such device" : "success");
            out.add("userMsgIds", ids);
            write(x, ids.isEmpty() ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(out));
        } else {
            plain(x, 404, NOT_FOUND, "no such admin call: " + what);
        }
    }

    // ---- helpers ----

    private static JsonObject reply(String code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    private static JsonObject flags(JsonObject out, Device device) {
        out.addProperty("notiFlag", device.notiFlag);
        out.addProperty("mktFlag", device.mktFlag);
        return out;
    }

    private void send(HttpExchange x, JsonObject reply, String key) throws IOException {
        write(x, 200, "text/plain; charset=utf-8", encrypt(GSON.toJson(reply), key));
    }

    private static void plain(HttpExchange x, int status, String code, String msg) throws IOException {
        write(x, status, "application/json; charset=utf-8", GSON.toJson(reply(code, msg)));
    }

    private static void write(HttpExchange x, int status, String type, String text) throws IOException {
        write(x, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange x, int status, String type, byte[] bytes) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        // One exchange a connection: a client never reuses a connection the server has let go.
        x.getResponseHeaders().set("Connection", "close");
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange x) throws IOException {
        try (InputStream in = x.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static JsonObject parse(String text) {
        if (text == null) return null;
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : "";
    }

    private static long parseLong(String text, long fallback) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private String newKey() {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 32; i++) key.append(letters.charAt(random.nextInt(letters.length())));
        return key.toString();
    }

    private String encrypt(String text, String key) {
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(text.getBytes(StandardCharsets.UTF_8));
            }
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(zipped.toByteArray());
            byte[] out = new byte[16 + body.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(body, 0, out, 16, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text, or null when it is not Base64 of data encrypted under this key. */
    private static String decrypt(String text, String key) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(text);
            if (data.length < 32) return null;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(data, 0, 16));
            byte[] zipped = cipher.doFinal(data, 16, data.length - 16);
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static SecretKeySpec aesKey(String key) throws GeneralSecurityException {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
