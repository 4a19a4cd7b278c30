/*
 * Stand-in backend: a small in-memory replacement for the app's server, on the JDK's own
 * HTTP server. It answers the endpoints that the app's repositories and data sources call, on any
 * Host header, with the JSON shapes their DTOs read. The store is seeded from stubs/backend/data.json
 * and the /uploads files come from stubs/backend/uploads (plus attachments sent to it).
 * Nothing is paid through it: buying makes an unpaid invoice, whose payment page (/pay/<invoice>) only says
 * it is unpaid; only a test's setSubscribed() grants a plan.
 * Run from the repository root: `java -cp <jackson jars> stubs/backend/src/stubs/backend/StubBackend.java 8080`.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.stream.*;

public final class StubBackend {
    static final String MEDIA = "https://media.example/uploads";
    static final int PAGE = 10, NONE = 0, OPTIONAL = 1, REQUIRED = 2, MAX_ATTACHMENT = 5 << 20;
    static final ZoneId TEHRAN = ZoneId.of("Asia/Tehran");

    private final ObjectMapper json = new ObjectMapper();
    private final Path dir;
    private final ObjectNode db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>(), lastOtps = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<Integer, Set<String>> reads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    interface Handler { Res run(Req r) throws Exception; }
    record Route(Set<String> methods, String[] parts, int auth, Handler handler) {}
    record Res(int code, Object body) {}
    static final class Fail extends RuntimeException {
        final Res res;
        Fail(int code, String message) { super(message, null, false, false); res = new Res(code, m("message", message)); }
    }

    /** One parsed request: path arguments, query and body fields (urlencoded, multipart or JSON), files. */
    static final class Req {
        String method, token, host;
        ObjectNode user;
        final List<String> args = new ArrayList<>();
        final Map<String, List<String>> query = new HashMap<>(), form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String p(String k) { List<String> v = all(k); return v.isEmpty() ? null : v.get(0); }
        List<String> all(String k) { return form.containsKey(k) ? form.get(k) : query.getOrDefault(k, List.of()); }
        String arg(int i) { return args.get(i); }
        int user() { return user.get("id").asInt(); }
    }

    private StubBackend(Path dir) throws IOException {
        this.dir = dir;
        db = (ObjectNode) json.readTree(dir.resolve("data.json").toFile());
        for (String t : List.of("likes", "bookmarks", "downloads", "payments")) if (!db.has(t)) db.putArray(t);
        on("POST", "/api/login", NONE, this::login);
        on("POST", "/api/register", NONE, this::register);
        on("POST", "/api/logout", REQUIRED, r -> { tokens.remove(r.token); return new Res(204, null); });
        on("GET", "/api/check-version", NONE, r -> ok(db.get("version")));
        on("GET", "/api/base/all-bases", NONE, r -> ok(m("ages", refs("ages", false), "languages", refs("languages", false),
                "categories", refs("categories", false), "years", refs("years", false), "accents", refs("accents", true))));
        on("GET", "/api/home", OPTIONAL, r -> ok(homeLists(new LinkedHashMap<>())));
        on("GET", "/api/home-user-preference", REQUIRED, this::homeForUser);
        on("GET", "/api/search", OPTIONAL, this::search);
        on("GET", "/api/movies", OPTIONAL, r -> ok(m("data", page(r, cartoons(byType(1))))));
        on("GET", "/api/series", OPTIONAL, r -> ok(m("data", page(r, cartoons(byType(2))))));
        on("GET", "/api/content/by-slug/*", OPTIONAL, r -> details(r, find("contents", "slug", r.arg(0))));
        on("GET", "/api/content/*", OPTIONAL, r -> details(r, find("contents", "id", r.arg(0))));
        on("GET", "/api/content/*/comments", OPTIONAL, this::comments);
        on("POST", "/api/content/*/send-comment", REQUIRED, this::sendComment);
        on("POST", "/api/content/*/download/*", REQUIRED, this::download);
        on("POST", "/api/panel/likes/add/*", REQUIRED, r -> mark(r, "likes", true));
        on("POST", "/api/panel/likes/delete/*", REQUIRED, r -> mark(r, "likes", false));
        on("POST", "/api/panel/bookmarks/add/*", REQUIRED, r -> mark(r, "bookmarks", true));
        on("POST", "/api/panel/bookmarks/delete/*", REQUIRED, r -> mark(r, "bookmarks", false));
        on("GET", "/api/panel/bookmarks", REQUIRED, this::bookmarks);
        on("GET", "/api/panel/download-history", REQUIRED, this::downloads);
        on("GET", "/api/panel/profile", REQUIRED, r -> ok(m("data", profile(r.user))));
        on("POST", "/api/panel/set-device-id", REQUIRED, this::deviceId);
        on("GET", "/api/panel/user-profile", REQUIRED,
                r -> ok(m("avatars", rows("avatars").map(a -> media(a.asText())).toList())));
        on("POST PUT PATCH", "/api/panel/update-user-profile", REQUIRED, this::updateProfile);
        on("GET", "/api/panel/user-profiles", REQUIRED, this::children);
        on("POST", "/api/panel/user-profiles/create", REQUIRED, r -> upsertChild(r, null));
        on("GET", "/api/panel/user-profiles/*", REQUIRED, r -> ok(m("data", childProfile(ownChild(r)))));
        on("POST", "/api/panel/user-profiles/*/edit", REQUIRED, r -> upsertChild(r, ownChild(r)));
        on("POST", "/api/panel/user-profiles/*/delete", REQUIRED, this::deleteChild);
        on("PUT POST", "/api/panel/user-profiles/*/set-as-default", REQUIRED, r -> {
            r.user.put("default_child", ownChild(r).get("id").asInt());
            return ok(m("success", true, "message", "The default profile was changed."));
        });
        on("GET", "/api/panel/notifications", REQUIRED, this::notifications);
        on("POST", "/api/panel/notifications/read", REQUIRED, this::readNotification);
        on("POST", "/api/panel/notifications/read-all", REQUIRED, r -> {
            rows("notifications").forEach(n -> readSet(r.user()).add(n.get("id").asText()));
            return ok(m("success", true, "message", "All notifications were marked as read."));
        });
        on("GET", "/api/panel/notices", REQUIRED, r -> ok(m("data", newest(rows("notices")).map(n -> m("id", n.get("id").asText(),
                "title", text(n, "title"), "content", text(n, "content"), "created_at_jalali", jalali(text(n, "created"), false))).toList())));
        on("GET", "/api/panel/financial/plans", REQUIRED, r -> ok(m("data", rows("plans").map(this::plan).toList())));
        on("POST", "/api/panel/financial/check-code", REQUIRED, this::checkCode);
        on("POST", "/api/panel/financial/buy", REQUIRED, this::buy);
        on("GET", "/api/panel/financial/payments", REQUIRED, this::payments);
        on("GET", "/api/panel/support", REQUIRED, this::tickets);
        on("GET", "/api/panel/support/categories", REQUIRED, r -> ok(m("data", refs("support_categories", false))));
        on("POST", "/api/panel/support/create", REQUIRED, this::createTicket);
        on("GET", "/api/panel/support/view/*", REQUIRED, this::ticketMessages);
        on("POST", "/api/panel/support/response/*", REQUIRED, this::replyTicket);
        on("GET", "/api/page/*", OPTIONAL, r -> {
            JsonNode p = db.path("pages").get(r.arg(0));
            if (p == null) throw new Fail(404, "No such page.");
            return ok(m("data", m("title", text(p, "title"), "content", text(p, "content"))));
        });
        on("GET", "/api/blog/posts", OPTIONAL, r -> ok(m("data", page(r, newest(rows("posts")).map(p -> m("id", p.get("id").asText(),
                "title", text(p, "title"), "url", text(p, "url"), "picture_url", text(p, "picture"))).toList()))));
    }

    // ---- public API -------------------------------------------------------------------------

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port), data from stubs/backend or -Dstub.backend.dir. */
    public static StubBackend start(int port) {
        try {
            Path dir = Paths.get(System.getProperty("stub.backend.dir", "stubs/backend"));
            if (!Files.exists(dir.resolve("data.json"))) dir = Paths.get(".");
            StubBackend b = new StubBackend(dir);
            b.executor = Executors.newCachedThreadPool(task -> { Thread t = new Thread(task, "stub-backend"); t.setDaemon(true); return t; });
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            b.server.createContext("/", b::handle);
            b.server.setExecutor(b.executor);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); executor.shutdownNow(); }

    /** Test-only: the one way to mark a user subscribed (30 days from now) or not. */
    public synchronized void setSubscribed(String phone, boolean subscribed) {
        ObjectNode u = (ObjectNode) find("users", "phone", phone);
        if (u == null) throw new IllegalArgumentException("No user with phone " + phone);
        u.put("sub_until", subscribed ? System.currentTimeMillis() + 30L * 86_400_000 : 0);
    }

    /** Test-only: the last one-time code issued to this phone, or null. */
    public synchronized String lastOtp(String phone) { return lastOtps.get(phone); }

    /** Test-only: the version that /api/check-version announces. */
    public synchronized void setLatestVersion(int versionCode, String versionName) {
        ((ObjectNode) db.get("version")).put("version_code", String.valueOf(versionCode)).put("version_name", versionName);
    }

    public static void main(String[] args) throws InterruptedException {
        StubBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-backend] listening on http://127.0.0.1:" + b.port() + " (data: " + b.dir.toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----------------------------------------------------------------------

    private void on(String methods, String path, int auth, Handler h) {
        routes.add(new Route(Set.of(methods.split(" ")), path.substring(1).split("/"), auth, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Res res;
        try {
            if (path.startsWith("/uploads/")) { serveFile(ex, path.substring(9)); return; }
            if (path.startsWith("/pay/")) { payPage(ex, path.substring(5)); return; }
            Req r = parse(ex);
            synchronized (this) { res = dispatch(r, path); }
        } catch (Fail f) {
            res = f.res;
        } catch (Exception e) {
            e.printStackTrace();
            res = new Res(500, m("message", String.valueOf(e)));
        }
        System.out.println("[stub-backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.code());
        byte[] out = res.body() == null ? new byte[0] : json.writeValueAsBytes(res.body());
        if (out.length > 0) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(res.code(), out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    private Res dispatch(Req r, String path) throws Exception {
        String[] segs = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
        boolean pathKnown = false;
        for (Route rt : routes) {
            if (rt.parts().length != segs.length) continue;
            List<String> args = new ArrayList<>();
            for (int i = 0; i < segs.length && args != null; i++) {
                if (rt.parts()[i].equals("*")) args.add(segs[i]);
                else if (!rt.parts()[i].equals(segs[i])) args = null;
            }
            if (args == null) continue;
            pathKnown = true;
            if (!rt.methods().contains(r.method)) continue;
            r.args.addAll(args);
            if (rt.auth() != NONE) {
                Integer id = r.token.isEmpty() ? null : tokens.get(r.token);
                r.user = id == null ? null : (ObjectNode) find("users", "id", id.toString());
                if (r.user == null && (rt.auth() == REQUIRED || !r.token.isEmpty())) return new Res(401, m("message", "Unauthenticated."));
            }
            return rt.handler().run(r);
        }
        return new Res(pathKnown ? 405 : 404, m("message", pathKnown ? "Method not allowed." : "Not found."));
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.host = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Host"), "127.0.0.1:" + port());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.token = auth == null ? "" : auth.replaceFirst("(?i)^\\s*bearer\\b", "").trim();
        urlencoded(ex.getRequestURI().getRawQuery(), r.query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (b.find()) multipart(body, b.group(1), r);
        } else if (type.contains("json") && body.length > 0) {
            json.readTree(body).fields().forEachRemaining(e -> {
                for (JsonNode v : e.getValue().isArray() ? e.getValue() : List.of(e.getValue()))
                    if (!v.isNull()) add(r.form, e.getKey(), v.asText());
            });
        } else {
            urlencoded(new String(body, StandardCharsets.UTF_8), r.form);
        }
        return r;
    }

    private static void urlencoded(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            add(into, URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Every part goes into the form as text and into files as bytes, so byte parts without a filename are kept too. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attribute(head, "name"), fileName = attribute(head, "filename");
            if (name != null) {
                add(r.form, name, new String(content, StandardCharsets.UTF_8));
                r.files.put(name, content);
                if (fileName != null) r.fileNames.put(name, fileName);
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?i)(?<![a-z])" + key + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(head);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] data;
        synchronized (this) { data = uploads.get(rel); }
        Path root = dir.resolve("uploads").toAbsolutePath().normalize(), file = root.resolve(rel).normalize();
        if (data == null && file.startsWith(root) && Files.isRegularFile(file)) data = Files.readAllBytes(file);
        if (data == null) {
            byte[] out = json.writeValueAsBytes(m("message", "Not found."));
            ex.sendResponseHeaders(404, out.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(out); }
            return;
        }
        int from = 0, to = data.length - 1, code = 200;
        Matcher range = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (range.matches() && data.length > 0 && !(range.group(1) + range.group(2)).isEmpty()) {
            if (range.group(1).isEmpty()) from = Math.max(0, data.length - Integer.parseInt(range.group(2)));
            else { from = Integer.parseInt(range.group(1)); if (!range.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(range.group(2))); }
            if (from > to) { ex.sendResponseHeaders(416, -1); ex.close(); return; }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        String lower = rel.toLowerCase();
        ex.getResponseHeaders().set("Content-Type", lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? "image/jpeg" : lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".srt") ? "application/x-subrip" : "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = Math.max(0, to - from + 1);
        boolean head = ex.getRequestMethod().equals("HEAD");
        System.out.println("[stub-backend] " + ex.getRequestMethod() + " /uploads/" + rel + " -> " + code);
        ex.sendResponseHeaders(code, head || length == 0 ? -1 : length);
        try (OutputStream o = ex.getResponseBody()) { if (!head) o.write(data, from, length); }
    }

    /** The payment page that buy's message names: it only says the invoice is unpaid; nothing is ever paid through it. */
    private void payPage(HttpExchange ex, String invoice) throws IOException {
        JsonNode p;
        synchronized (this) { p = find("payments", "invoice", invoice); }
        String text = p == null ? "No such invoice." : "Invoice " + invoice + " is unpaid.";
        byte[] out = ("<!doctype html><html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        System.out.println("[stub-backend] GET /pay/" + invoice + " -> " + (p == null ? 404 : 200));
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(p == null ? 404 : 200, out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    // ---- store helpers ----------------------------------------------------------------------

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static void add(Map<String, List<String>> map, String k, String v) { map.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

    private static Res ok(Object body) { return new Res(200, body); }

    private static Res invalid(Map<String, Object> errors) { return new Res(422, m("message", "The given data was invalid.", "errors", errors)); }

    private static String text(JsonNode n, String f) { return n != null && n.hasNonNull(f) ? n.get(f).asText() : null; }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private Stream<JsonNode> rows(String table) { return StreamSupport.stream(db.path(table).spliterator(), false); }

    private static Stream<JsonNode> newest(Stream<JsonNode> s) { return s.sorted(Comparator.comparingInt((JsonNode n) -> n.get("id").asInt()).reversed()); }

    private Stream<JsonNode> mine(String table, Req r) { return newest(rows(table).filter(n -> n.path("user").asInt() == r.user())); }

    private JsonNode find(String table, String field, String value) {
        return value == null ? null : rows(table).filter(n -> value.equals(text(n, field))).findFirst().orElse(null);
    }

    private ObjectNode insert(String table, Map<String, Object> fields) {
        ObjectNode n = json.valueToTree(fields);
        n.put("id", rows(table).mapToInt(x -> x.get("id").asInt()).max().orElse(0) + 1);
        if (!n.has("created")) n.put("created", Instant.now().toString());
        ((ArrayNode) db.get(table)).add(n);
        return n;
    }

    private void delete(String table, Predicate<JsonNode> which) {
        ArrayNode a = (ArrayNode) db.get(table);
        for (int i = a.size() - 1; i >= 0; i--) if (which.test(a.get(i))) a.remove(i);
    }

    private static <T> List<T> page(Req r, List<T> all) {
        int p;
        try { p = Math.max(1, Integer.parseInt(r.p("page"))); } catch (Exception e) { p = 1; }
        long from = (long) (p - 1) * PAGE;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + PAGE));
    }

    private static String media(String path) { return path == null || path.startsWith("http") ? path : MEDIA + path; }

    private static String digits(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) if (Character.isDigit(c)) b.append((char) ('0' + Character.digit(c, 10)));
        String d = b.toString();
        if (d.startsWith("9") && d.length() == 10) return "0" + d;
        return d.startsWith("989") && d.length() == 12 ? "0" + d.substring(2) : d;
    }

    /** Gregorian to Persian (Jalali) calendar, Asia/Tehran time: "yyyy/MM/dd" or "yyyy/MM/dd HH:mm". */
    static String jalali(String isoInstant, boolean withTime) {
        if (isoInstant == null) return null;
        ZonedDateTime z = Instant.parse(isoInstant).atZone(TEHRAN);
        int[] j = toJalali(z.getYear(), z.getMonthValue(), z.getDayOfMonth());
        String d = String.format("%04d/%02d/%02d", j[0], j[1], j[2]);
        return withTime ? d + String.format(" %02d:%02d", z.getHour(), z.getMinute()) : d;
    }

    static int[] toJalali(int gy, int gm, int gd) {
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + before[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365; }
        int jm = days < 186 ? 1 + (int) days / 31 : 7 + (int) (days - 186) / 30;
        int jd = days < 186 ? 1 + (int) days % 31 : 1 + (int) (days - 186) % 30;
        return new int[] {(int) jy, jm, jd};
    }

    // ---- catalogue --------------------------------------------------------------------------

    /** {id, title} of a lookup row, with age_title and picture_url where the row has them. */
    private Map<String, Object> ref(String table, String id, boolean intId) {
        JsonNode n = find(table, "id", id);
        if (n == null) return null;
        Map<String, Object> o = m("id", intId ? (Object) n.get("id").asInt() : n.get("id").asText(), "title", text(n, "title"));
        if (n.has("age_title")) o.put("age_title", text(n, "age_title"));
        if (n.has("picture")) o.put("picture_url", text(n, "picture"));
        return o;
    }

    private List<Map<String, Object>> refs(String table, boolean intIds) { return rows(table).map(n -> ref(table, text(n, "id"), intIds)).toList(); }

    private List<Map<String, Object>> refList(String table, JsonNode ids, boolean intIds) {
        return StreamSupport.stream(ids.spliterator(), false).map(id -> ref(table, id.asText(), intIds)).filter(x -> x != null).toList();
    }

    private static boolean hasSubtitle(JsonNode file) { return file != null && (file.hasNonNull("sub_org") || file.hasNonNull("sub_fa")); }

    private static boolean anySubtitle(JsonNode c) { for (JsonNode f : c.path("files")) if (hasSubtitle(f)) return true; return false; }

    private int likeCount(JsonNode c) {
        return c.path("likes").asInt() + (int) rows("likes").filter(l -> l.get("content").asInt() == c.get("id").asInt()).count();
    }

    private List<JsonNode> byType(int type) { return newest(rows("contents").filter(c -> c.path("type").asInt() == type)).toList(); }

    /** CartoonDto: the list item of home, search, movies and series. */
    private Map<String, Object> cartoon(JsonNode c) {
        JsonNode age = find("ages", "id", text(c, "age"));
        return m("id", c.get("id").asInt(), "content_type_id", c.path("type").asInt(), "slug", text(c, "slug"), "title", text(c, "title"),
                "title_english", text(c, "title_english"), "title_farsi", text(c, "title_farsi"), "picture_url", text(c, "picture"),
                "has_subtitle", anySubtitle(c), "age_title", text(age, "age_title"), "age", ref("ages", text(c, "age"), true),
                "languages", refList("languages", c.path("languages"), false));
    }

    private List<Map<String, Object>> cartoons(List<JsonNode> list) { return list.stream().map(this::cartoon).toList(); }

    private Map<String, Object> homeLists(Map<String, Object> into) {
        into.put("movies", cartoons(byType(1).stream().limit(PAGE).toList()));
        into.put("series", cartoons(byType(2).stream().limit(PAGE).toList()));
        into.put("ages", refs("ages", false));
        into.put("languages", refs("languages", false));
        return into;
    }

    private Res homeForUser(Req r) {
        JsonNode child = find("children", "id", text(r.user, "default_child"));
        Set<String> ages = child != null && "1".equals(text(child, "home_preference")) && !blank(text(child, "ages"))
                ? new HashSet<>(Arrays.asList(text(child, "ages").split(","))) : null;
        List<JsonNode> list = newest(rows("contents").filter(c -> ages == null || ages.contains(text(c, "age")))).toList();
        Map<String, Object> body = m("page_title", child == null ? "Cartoons for you" : "Cartoons for " + text(child, "full_name"),
                "data", page(r, cartoons(list)));
        return ok(homeLists(body));
    }

    /** Filters: type 1 movie / 2 series; sort 2 most liked, 3 oldest, else newest; has_subtitle 1 with, 2 without, else all. */
    private Res search(Req r) {
        Stream<JsonNode> s = rows("contents");
        String type = r.p("type"), q = r.p("search"), sub = r.p("has_subtitle");
        if ("1".equals(type) || "2".equals(type)) s = s.filter(c -> type.equals(text(c, "type")));
        if (!blank(q)) {
            String needle = q.trim().toLowerCase();
            s = s.filter(c -> Stream.of("title", "title_english", "title_farsi").anyMatch(f -> String.valueOf(text(c, f)).toLowerCase().contains(needle)));
        }
        for (String[] f : new String[][] {{"category", "categories"}, {"language", "languages"}, {"accent", "accent"}, {"age", "age"}, {"year", "year"}}) {
            String want = r.p(f[0]);
            if (blank(want)) continue;
            s = s.filter(c -> c.path(f[1]).isArray() ? StreamSupport.stream(c.path(f[1]).spliterator(), false).anyMatch(v -> v.asText().equals(want))
                    : want.equals(text(c, f[1])));
        }
        if ("1".equals(sub) || "true".equals(sub)) s = s.filter(c -> anySubtitle(c));
        if ("2".equals(sub) || "false".equals(sub)) s = s.filter(c -> !anySubtitle(c));
        Comparator<JsonNode> byId = Comparator.comparingInt(c -> c.get("id").asInt());
        String sort = String.valueOf(r.p("sort"));
        s = s.sorted(sort.equals("2") ? Comparator.comparingInt(this::likeCount).reversed().thenComparing(byId.reversed())
                : sort.equals("3") ? byId : byId.reversed());
        return ok(m("data", page(r, cartoons(s.toList()))));
    }

    private JsonNode content(String id) {
        JsonNode c = find("contents", "id", id);
        if (c == null) throw new Fail(404, "No such cartoon.");
        return c;
    }

    private Integer markId(Req r, String table, JsonNode c) {
        if (r.user == null) return null;
        return rows(table).filter(n -> n.get("user").asInt() == r.user() && n.get("content").asInt() == c.get("id").asInt())
                .map(n -> n.get("id").asInt()).findFirst().orElse(null);
    }

    private Res details(Req r, JsonNode c) {
        if (c == null) throw new Fail(404, "No such cartoon.");
        List<Map<String, Object>> files = new ArrayList<>();
        for (JsonNode f : c.path("files")) {
            long size = 0;
            try { size = Files.size(dir.resolve("uploads" + text(f, "file"))); } catch (Exception ignored) { }
            files.add(m("id", f.get("id").asInt(), "title", text(f, "title"), "season", f.get("season"), "episode", f.get("episode"),
                    "picture_url", text(f, "picture"), "runtime_hour", f.path("h").asInt(), "runtime_minute", f.path("m").asInt(),
                    "runtime_second", f.path("s").asInt(), "language", ref("languages", text(f, "language"), false),
                    "is_free", f.path("free").asBoolean(), "size", size, "file_url", media(text(f, "file")),
                    "sub_org_url", media(text(f, "sub_org")), "sub_farsi_url", media(text(f, "sub_fa"))));
        }
        Map<String, Object> content = m("id", c.get("id").asInt(), "content_type_id", c.path("type").asInt(), "slug", text(c, "slug"),
                "title", text(c, "title"), "title_english", text(c, "title_english"), "title_farsi", text(c, "title_farsi"),
                "picture_url", text(c, "picture"), "backdrop_url", text(c, "backdrop"), "imdb_url", text(c, "imdb_url"),
                "like_count", String.valueOf(likeCount(c)), "content", text(c, "description"), "creator", text(c, "creator"),
                "age", ref("ages", text(c, "age"), true), "year", ref("years", text(c, "year"), true), "accent", ref("accents", text(c, "accent"), true),
                "categories", refList("categories", c.path("categories"), true), "languages", refList("languages", c.path("languages"), true),
                "files", files);
        return ok(m("content", content, "likeId", markId(r, "likes", c), "bookmarkId", markId(r, "bookmarks", c)));
    }

    private Res mark(Req r, String table, boolean add) {
        JsonNode c = content(r.arg(0));
        Integer existing = markId(r, table, c);
        if (add && existing == null) insert(table, m("user", r.user(), "content", c.get("id").asInt(), "child", r.user.get("default_child")));
        if (!add && existing != null) delete(table, n -> n.get("id").asInt() == existing);
        return ok(m("success", true, "message", add ? "Saved." : "Removed."));
    }

    private String userName(JsonNode u) { return u == null ? null : (String.valueOf(text(u, "first_name")) + " " + String.valueOf(text(u, "last_name"))).trim(); }

    private Map<String, Object> comment(JsonNode n, boolean withReplies) {
        JsonNode u = find("users", "id", text(n, "user"));
        Map<String, Object> o = m("id", n.get("id").asInt(), "user_full_name", userName(u), "user_avatar_url", media(text(u, "avatar")),
                "content", text(n, "body"), "created_at_jalali_datetime", jalali(text(n, "created"), true),
                "admin_response", text(n, "admin_response"), "admin_response_at_jalali_datetime", jalali(text(n, "admin_at"), true));
        if (withReplies) o.put("children", rows("comments").filter(x -> x.path("parent").asInt() == n.get("id").asInt())
                .sorted(Comparator.comparingInt(x -> x.get("id").asInt())).map(x -> comment(x, false)).toList());
        return o;
    }

    private Res comments(Req r) {
        int id = content(r.arg(0)).get("id").asInt();
        return ok(m("data", newest(rows("comments").filter(n -> n.get("content").asInt() == id && !n.hasNonNull("parent")))
                .map(n -> comment(n, true)).toList()));
    }

    private Res sendComment(Req r) {
        int id = content(r.arg(0)).get("id").asInt();
        String body = r.p("comment_body"), parentId = r.p("replied_comment_id");
        JsonNode parent = blank(parentId) ? null : rows("comments").filter(n -> n.get("id").asText().equals(parentId.trim())
                && n.get("content").asInt() == id).findFirst().orElse(null);
        Map<String, Object> errors = new LinkedHashMap<>();
        if (blank(body)) errors.put("comment", List.of("The comment field is required."));
        else if (body.trim().length() > 1000) errors.put("comment", List.of("The comment may not be longer than 1000 characters."));
        if (!blank(parentId) && parent == null) errors.put("parent_id", List.of("The selected comment is invalid."));
        if (!errors.isEmpty()) return invalid(errors);
        Object parentRef = parent == null ? null : parent.hasNonNull("parent") ? parent.get("parent").asInt() : parent.get("id").asInt();
        insert("comments", m("content", id, "parent", parentRef, "user", r.user(), "body", body.trim()));
        return ok(m("success", true, "message", "Your comment was saved."));
    }

    /** Watch or download of one file: the part is a file id, else an episode number, else an index into the files. */
    private Res download(Req r) {
        JsonNode c = content(r.arg(0));
        String part = r.arg(1);
        List<JsonNode> files = new ArrayList<>();
        c.path("files").forEach(files::add);
        JsonNode f = files.stream().filter(x -> x.get("id").asText().equals(part)).findFirst()
                .orElse(files.stream().filter(x -> part.equals(text(x, "episode"))).findFirst().orElse(null));
        if (f == null && part.matches("\\d{1,4}") && Integer.parseInt(part) < files.size()) f = files.get(Integer.parseInt(part));
        if (f == null) throw new Fail(404, "No such file.");
        if (!f.path("free").asBoolean() && r.user.path("sub_until").asLong() <= System.currentTimeMillis())
            throw new Fail(403, "A subscription is needed for this file.");
        String child = text(r.user, "default_child");
        int fileId = f.get("id").asInt();
        delete("downloads", n -> n.get("user").asInt() == r.user() && n.get("file").asInt() == fileId && Objects.equals(text(n, "child"), child));
        insert("downloads", m("user", r.user(), "child", r.user.get("default_child"), "content", c.get("id").asInt(), "file", fileId));
        return ok(m("success", true, "message", "The file was added to your history."));
    }

    private Stream<JsonNode> forProfile(Req r, String table) {
        String profile = r.p("profile_id");
        return mine(table, r).filter(n -> blank(profile) || profile.equals(text(n, "child")));
    }

    private Res bookmarks(Req r) {
        return ok(m("data", page(r, forProfile(r, "bookmarks").map(b -> {
            JsonNode c = find("contents", "id", text(b, "content"));
            JsonNode age = find("ages", "id", text(c, "age"));
            List<Map<String, Object>> langs = StreamSupport.stream(c.path("languages").spliterator(), false)
                    .map(l -> m("language_key", text(find("languages", "id", l.asText()), "key"))).toList();
            return m("id", b.get("id").asText(), "content_id", c.get("id").asText(), "title", text(c, "title"), "picture_url", text(c, "picture"),
                    "has_subtitle", anySubtitle(c), "age_title", text(age, "age_title"), "age", ref("ages", text(c, "age"), true),
                    "languages", langs, "full_name", text(find("children", "id", text(b, "child")), "full_name"));
        }).toList())));
    }

    private Res downloads(Req r) {
        return ok(m("data", page(r, forProfile(r, "downloads").map(d -> {
            JsonNode c = find("contents", "id", text(d, "content"));
            JsonNode f = StreamSupport.stream(c.path("files").spliterator(), false).filter(x -> x.get("id").asInt() == d.get("file").asInt()).findFirst().orElse(null);
            Map<String, Object> o = cartoon(c);
            o.putAll(m("id", d.get("id").asInt(), "content_id", c.get("id").asText(), "file_id", f.get("id").asInt(), "file_title", text(f, "title"),
                    "file_picture_url", text(f, "picture"), "has_subtitle", hasSubtitle(f),
                    "language", text(find("languages", "id", text(f, "language")), "title"),
                    "full_name", text(find("children", "id", text(d, "child")), "full_name")));
            return o;
        }).toList())));
    }

    // ---- account ----------------------------------------------------------------------------

    private String newToken(JsonNode u) {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder(u.get("id").asText()).append('|');
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), u.get("id").asInt());
        return t.toString();
    }

    /** One form for both steps: phone alone sends a one-time code; phone with code verifies it and answers a token. */
    private Res login(Req r) {
        String phone = digits(r.p("phone")), code = r.p("code");
        if (!phone.matches("09\\d{9}")) {
            List<String> e = List.of("The phone number is not valid.");
            return invalid(m("mobile", e, "phone", e));
        }
        JsonNode u = find("users", "phone", phone);
        if (u != null && u.path("blocked").asBoolean()) return new Res(410, m("success", false, "message", "This account has been blocked."));
        if (code == null) {
            if (u == null) return ok(m("success", false, "message", "No account uses this phone number; please register first."));
            String otp = String.format("%04d", random.nextInt(10_000));
            otps.put(phone, otp);
            lastOtps.put(phone, otp);
            System.out.println("[stub-backend] one-time code for " + phone + ": " + otp);
            return ok(m("success", true, "message", "A code was sent to " + phone + "."));
        }
        if (u == null) throw new Fail(404, "No account uses this phone number.");
        if (!digits(code).equals(otps.get(phone))) return invalid(m("code", List.of("The code is not valid.")));
        otps.remove(phone);
        return ok(m("success", true, "token", newToken(u), "message", "Welcome back."));
    }

    private Res register(Req r) {
        String phone = digits(r.p("phone_number")), first = r.p("first_name"), last = r.p("last_name"), child = r.p("child_name");
        Map<String, Object> errors = new LinkedHashMap<>();
        if (blank(first)) errors.put("first_name", List.of("The first name is required."));
        if (blank(last)) errors.put("last_name", List.of("The last name is required."));
        if (!phone.matches("09\\d{9}")) errors.put("mobile", List.of("The phone number is not valid."));
        else if (find("users", "phone", phone) != null) errors.put("mobile", List.of("This phone number is already registered."));
        if (blank(child)) errors.put("profile_full_name", List.of("The child's name is required."));
        if (!errors.isEmpty()) return invalid(errors);
        ObjectNode u = insert("users", m("phone", phone, "first_name", first.trim(), "last_name", last.trim()));
        ObjectNode c = insert("children", m("user", u.get("id").asInt(), "full_name", child.trim()));
        u.put("default_child", c.get("id").asInt());
        return ok(m("success", true, "token", newToken(u), "message", "Your account was created."));
    }

    private Set<String> readSet(int user) { return reads.computeIfAbsent(user, x -> new HashSet<>()); }

    private Map<String, Object> profile(JsonNode u) {
        long until = u.path("sub_until").asLong(), now = System.currentTimeMillis();
        Set<String> read = readSet(u.get("id").asInt());
        return m("id", u.get("id").asInt(), "first_name", text(u, "first_name"), "last_name", text(u, "last_name"), "full_name", userName(u),
                "mobile", text(u, "phone"), "email", text(u, "email"), "avatar_url", media(text(u, "avatar")),
                "default_user_profile_id", u.hasNonNull("default_child") ? u.get("default_child").asInt() : null,
                "unread_notifications_count", rows("notifications").filter(n -> !read.contains(n.get("id").asText())).count(),
                "watch_time", until > now ? (until - now) / 1000 : 0,
                "subscription_end_at_jalali_datetime", until > now ? jalali(Instant.ofEpochMilli(until).toString(), true) : null);
    }

    /** The JSON body's field names aren't fixed by the app's code: the first field whose name holds "token" or "device". */
    private Res deviceId(Req r) {
        String id = r.form.entrySet().stream().filter(e -> e.getKey().toLowerCase().matches(".*(token|device).*"))
                .map(e -> e.getValue().get(0)).findFirst().orElse(null);
        if (blank(id)) return new Res(400, m("success", false, "message", "The device id is required."));
        r.user.put("device_id", id);
        return ok(m("success", true, "message", "The device was saved."));
    }

    /** Multipart firstname/lastname/avatar (the avatar picker) answers 201; the JSON edit form answers 200. */
    private Res updateProfile(Req r) {
        boolean avatarForm = r.form.containsKey("firstname") || r.form.containsKey("avatar");
        String first = avatarForm ? r.p("firstname") : r.p("first_name") != null ? r.p("first_name") : r.p("firstName");
        String last = avatarForm ? r.p("lastname") : r.p("last_name") != null ? r.p("last_name") : r.p("lastName");
        String email = avatarForm ? null : r.p("email");
        Map<String, Object> errors = new LinkedHashMap<>();
        if (blank(first)) errors.put("first_name", List.of("The first name is required."));
        if (blank(last)) errors.put("last_name", List.of("The last name is required."));
        if (!blank(email) && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.put("email", List.of("The email is not valid."));
        else if (!blank(email) && rows("users").anyMatch(u -> email.trim().equalsIgnoreCase(text(u, "email")) && u.get("id").asInt() != r.user()))
            errors.put("email", List.of("This email is already taken."));
        if (!errors.isEmpty()) return invalid(errors);
        r.user.put("first_name", first.trim()).put("last_name", last.trim());
        if (!avatarForm) r.user.put("email", blank(email) ? null : email.trim());
        if (avatarForm && !blank(r.p("avatar"))) r.user.put("avatar", r.p("avatar").trim());
        return new Res(avatarForm ? 201 : 200, m("success", true, "message", "Your profile was saved."));
    }

    private Res children(Req r) {
        String def = text(r.user, "default_child");
        return ok(m("data", rows("children").filter(c -> c.get("user").asInt() == r.user()).map(c -> m("id", c.get("id").asText(),
                "full_name", text(c, "full_name"), "user_gender_id", text(c, "gender"), "is_default", c.get("id").asText().equals(def))).toList()));
    }

    private ObjectNode ownChild(Req r) {
        JsonNode c = find("children", "id", r.arg(0));
        if (c == null) throw new Fail(404, "No such profile.");
        if (c.get("user").asInt() != r.user()) throw new Fail(403, "This profile belongs to another account.");
        return (ObjectNode) c;
    }

    private Map<String, Object> childProfile(JsonNode c) {
        return m("id", c.get("id").asText(), "full_name", text(c, "full_name"), "birth_date", text(c, "birth_date"),
                "user_gender_id", text(c, "gender"), "content_language_id", text(c, "language"), "home_preference", text(c, "home_preference"),
                "age", blank(text(c, "ages")) ? null : text(c, "ages"));
    }

    private static int number(String s) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return -1; } }

    /** gender 1 boy / 2 girl; homeScreenPreference 1..3; ageLimitPreference 1 on (limitedAge[] = age ids) / 0 off. */
    private Res upsertChild(Req r, ObjectNode child) {
        String name = r.p("name"), gender = String.valueOf(r.p("gender")).trim(), language = String.valueOf(r.p("language")).trim();
        String home = String.valueOf(r.p("homeScreenPreference")).trim(), limit = String.valueOf(r.p("ageLimitPreference")).trim();
        List<String> ages = new ArrayList<>(r.all("limitedAge[]"));
        ages.addAll(r.all("limitedAge"));
        int y = number(String.valueOf(r.p("year"))), mo = number(String.valueOf(r.p("month"))), d = number(String.valueOf(r.p("day")));
        int thisYear = Integer.parseInt(jalali(Instant.now().toString(), false).substring(0, 4));
        Map<String, Object> errors = new LinkedHashMap<>();
        if (blank(name)) errors.put("full_name", List.of("The name is required."));
        else if (name.trim().length() > 50) errors.put("full_name", List.of("The name may not be longer than 50 characters."));
        if (y < thisYear - 18 || y > thisYear) errors.put("birth_date_year", List.of("The year of birth is not valid."));
        if (mo < 1 || mo > 12) errors.put("birth_date_month", List.of("The month of birth is not valid."));
        if (d < 1 || d > (mo <= 6 ? 31 : 30)) errors.put("birth_date_day", List.of("The day of birth is not valid."));
        if (!gender.equals("1") && !gender.equals("2")) errors.put("gender_id", List.of("Please choose a gender."));
        if (find("languages", "id", language) == null) errors.put("language_id", List.of("Please choose a language."));
        if (!home.matches("[123]")) errors.put("home_preference", List.of("Please choose what the home screen shows."));
        if (!limit.matches("[01]")) errors.put("limit_by_age", List.of("Please choose whether ages are limited."));
        else if (limit.equals("1") && (ages.isEmpty() || ages.stream().anyMatch(a -> find("ages", "id", a.trim()) == null)))
            errors.put("age", List.of("Please choose the ages."));
        if (!errors.isEmpty()) return invalid(errors);
        if (child == null) child = insert("children", m("user", r.user()));
        child.put("full_name", name.trim()).put("birth_date", String.format("%04d/%02d/%02d", y, mo, d)).put("gender", gender)
                .put("language", language).put("home_preference", home)
                .put("ages", limit.equals("1") ? ages.stream().map(String::trim).distinct().collect(Collectors.joining(",")) : "");
        if (!r.user.hasNonNull("default_child")) r.user.put("default_child", child.get("id").asInt());
        return ok(m("success", true, "message", "The profile was saved."));
    }

    private Res deleteChild(Req r) {
        ObjectNode c = ownChild(r);
        if (c.get("id").asText().equals(text(r.user, "default_child")))
            return ok(m("success", false, "message", "The default profile can't be deleted; choose another default first."));
        delete("children", n -> n == c);
        return ok(m("success", true, "message", "The profile was deleted."));
    }

    private Res notifications(Req r) {
        Set<String> read = readSet(r.user());
        return ok(m("data", page(r, newest(rows("notifications")).map(n -> m("id", n.get("id").asText(), "related_table", text(n, "type"),
                "content", text(n, "content"), "url", text(n, "url"), "is_read", read.contains(n.get("id").asText()) ? 1 : 0)).toList())));
    }

    private Res readNotification(Req r) {
        String id = r.p("id");
        if (blank(id)) return new Res(400, m("success", false, "message", "The notification id is required."));
        if (find("notifications", "id", id.trim()) == null) throw new Fail(404, "No such notification.");
        readSet(r.user()).add(id.trim());
        return ok(m("success", true, "message", "The notification was marked as read."));
    }

    // ---- subscription -----------------------------------------------------------------------

    private Map<String, Object> plan(JsonNode p) {
        long price = p.path("price").asLong();
        int percent = p.path("discount_percent").asInt();
        return m("id", p.get("id").asText(), "title", text(p, "title"), "price", String.valueOf(price),
                "discounted_price", String.valueOf(price * (100 - percent) / 100), "discount_percent", percent, "day", text(p, "day"),
                "hour", text(p, "hour"), "cafebazaar_id", text(p, "cafebazaar_id"), "myket_id", text(p, "myket_id"));
    }

    /** The JSON body's field name isn't fixed by the app's code: the first field whose name holds "code". */
    private Res checkCode(Req r) {
        String code = r.form.entrySet().stream().filter(e -> e.getKey().toLowerCase().contains("code")).map(e -> e.getValue().get(0))
                .findFirst().orElse(r.form.values().stream().map(v -> v.get(0)).findFirst().orElse(null));
        if (blank(code)) return invalid(m("code", List.of("The discount code is required.")));
        JsonNode d = rows("discount_codes").filter(x -> code.trim().equalsIgnoreCase(text(x, "code")) && x.path("active").asBoolean())
                .findFirst().orElseThrow(() -> new Fail(404, "This discount code is not valid."));
        return ok(m("data", m("id", d.get("id").asText(), "title", text(d, "title"), "code", text(d, "code"),
                "discount_percent", text(d, "percent"), "plans", text(d, "plans"))));
    }

    private Res buy(Req r) {
        JsonNode p = find("plans", "id", r.p("plan_id") == null ? null : r.p("plan_id").trim());
        if (p == null) {
            List<String> e = List.of("The selected plan is invalid.");
            return invalid(m("plan", e, "plan_id", e));
        }
        Map<String, Object> plan = plan(p);
        String invoice = "INV-" + (rows("payments").count() + 1001) + "-" + (1000 + random.nextInt(9000));
        insert("payments", m("user", r.user(), "plan", p.get("id").asInt(), "title", plan.get("title"), "day", plan.get("day"),
                "hour", plan.get("hour"), "price", plan.get("price"), "amount", plan.get("discounted_price"), "status", false, "invoice", invoice));
        return new Res(201, m("success", true, "message", "http://" + r.host + "/pay/" + invoice,
                "invoice_number", invoice, "discount_jwt", null));
    }

    private Res payments(Req r) {
        return ok(m("data", mine("payments", r).map(p -> m("id", p.get("id").asText(), "title", text(p, "title"), "day", text(p, "day"),
                "hour", text(p, "hour"), "price", text(p, "price"), "amount", text(p, "amount"), "status", p.path("status").asBoolean(),
                "invoice_number", text(p, "invoice"), "created_at_jalali", jalali(text(p, "created"), false))).toList()));
    }

    // ---- support ----------------------------------------------------------------------------

    private List<JsonNode> messagesOf(JsonNode ticket) {
        return rows("messages").filter(x -> x.get("ticket").asInt() == ticket.get("id").asInt())
                .sorted(Comparator.comparingInt(x -> x.get("id").asInt())).toList();
    }

    private JsonNode lastMessage(JsonNode t) { List<JsonNode> msgs = messagesOf(t); return msgs.isEmpty() ? t : msgs.get(msgs.size() - 1); }

    /** Newest activity first; is_need_response = the last message is the user's, so support owes an answer. */
    private Res tickets(Req r) {
        return ok(m("data", rows("tickets").filter(t -> t.get("user").asInt() == r.user())
                .sorted(Comparator.comparingInt((JsonNode t) -> lastMessage(t).get("id").asInt()).reversed()).map(t -> m("id", t.get("id").asText(),
                        "title", text(t, "title"), "category_title", text(find("support_categories", "id", text(t, "category")), "title"),
                        "is_need_response", !lastMessage(t).path("admin").asBoolean(), "created_at_jalali_datetime", jalali(text(t, "created"), true),
                        "updated_at_jalali_datetime", jalali(text(lastMessage(t), "created"), true))).toList()));
    }

    private JsonNode ownTicket(Req r) {
        JsonNode t = find("tickets", "id", r.arg(0));
        if (t == null) throw new Fail(404, "No such conversation.");
        if (t.get("user").asInt() != r.user()) throw new Fail(403, "This conversation belongs to another account.");
        return t;
    }

    /** Adds a message; a file part named "attachment" is kept under /uploads/support/. Returns the 422 errors, if any. */
    private Map<String, Object> addMessage(Req r, int ticket, String body, boolean check) {
        byte[] file = r.files.get("attachment");
        Map<String, Object> errors = new LinkedHashMap<>();
        if (blank(body)) errors.put("body", List.of("The message is required."));
        if (file != null && file.length > MAX_ATTACHMENT) errors.put("attach", List.of("The attachment may not be larger than 5 MB."));
        if (check || !errors.isEmpty()) return errors;
        String attach = null;
        if (file != null && file.length > 0) {
            String name = r.fileNames.getOrDefault("attachment", "attachment").replaceAll("[^A-Za-z0-9._-]", "_");
            attach = "support/" + (uploads.size() + 1) + "-" + name;
            uploads.put(attach, file);
            attach = "/" + attach;
        }
        insert("messages", m("ticket", ticket, "body", body.trim(), "admin", false, "attach", attach));
        return errors;
    }

    private Res createTicket(Req r) {
        String category = r.p("category") == null ? null : r.p("category").trim(), title = r.p("title"), body = r.p("message");
        Map<String, Object> errors = new LinkedHashMap<>();
        if (find("support_categories", "id", category) == null) errors.put("category", List.of("Please choose a category."));
        if (blank(title)) errors.put("title", List.of("The title is required."));
        else if (title.trim().length() > 100) errors.put("title", List.of("The title may not be longer than 100 characters."));
        errors.putAll(addMessage(r, 0, body, true));
        if (!errors.isEmpty()) return invalid(errors);
        JsonNode t = insert("tickets", m("user", r.user(), "category", category, "title", title.trim()));
        addMessage(r, t.get("id").asInt(), body, false);
        return ok(m("success", true, "message", "Your ticket was sent."));
    }

    private Res ticketMessages(Req r) {
        return ok(m("data", messagesOf(ownTicket(r)).stream().map(x -> m("id", x.get("id").asInt(), "body", text(x, "body"),
                "attach_url", media(text(x, "attach")), "is_admin", x.path("admin").asBoolean(),
                "created_at_jalali_datetime", jalali(text(x, "created"), true), "created_at", text(x, "created"))).toList()));
    }

    private Res replyTicket(Req r) {
        JsonNode t = ownTicket(r);
        Map<String, Object> errors = addMessage(r, t.get("id").asInt(), r.p("body"), false);
        return errors.isEmpty() ? ok(m("success", true, "message", "Your reply was sent.")) : invalid(errors);
    }
}
