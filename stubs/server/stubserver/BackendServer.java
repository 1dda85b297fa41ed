// Stand-in for the app's REST backend, which cannot be had. It answers every endpoint of
// WebApi.kt (data/remote/util) with the RemoteModel envelope, keeps a generated catalogue and
// per-user state in memory, and serves placeholder media. Test infrastructure only; JDK only.
//
// Run alone:   java stubs/server/stubserver/BackendServer.java [port]     (default 8765)
// In tests:    BackendServer s = BackendServer.start(0); s.baseUrl(); ...; s.stop();
// Settings:    -Dstub.update.version=N -Dstub.update.force=true   (announce a newer version)
//              -Dstub.mp4=/path/to/placeholder.mp4                (live video bytes)
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A JDK HttpServer routes every path to handle(), which runs on a cached pool of daemon threads.
 * The catalogue is built once in the constructor and only read afterwards. Users, favourites,
 * collections and reports live in plain maps and lists, so route() runs under synchronized(this).
 * Media is served before that lock, which is why imageCache is a concurrent map. The one-shot
 * failure and the update settings can be changed from a test thread while requests run.
 */
public final class BackendServer {

    /**
     * Used by main only when no port argument is given.
     */
    public static final int DEFAULT_PORT = 8765;
    /**
     * pageOf() slices every paged list by this size; for example, page 3 covers items 20 to 29.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Ids run from 1 to 75 inclusive; every sixth id is live, which gives 12 live wallpapers (6,
     * 12, ..., 72).
     */
    public static final int WALLPAPER_COUNT = 75;
    /**
     * Answered by wallpapers/daily; it must lie in 1..WALLPAPER_COUNT, since wallpaper()
     * dereferences the looked-up entry and a missing one would end in a 500.
     */
    public static final int DAILY_ID = 7;
    /**
     * Category ids are the 1-based positions in this array. A wallpaper's category is (id - 1) % 5
     * + 1, so each of the five has 15 wallpapers.
     */
    public static final String[] CATEGORIES = {"Nature", "City", "Abstract", "Space", "Animals"};
    /**
     * Each entry covers three consecutive ids and the list then cycles: ids 1-3 take the first,
     * 4-6 the second, and 16-18 the first again, because (id - 1) / 3 % 5 is 0 there.
     */
    private static final String[] AUTHORS = {"Ana Lima", "Ben Okoro", "Chen Wei", "Dara Novak", "Eli Moreau"};

    /** One catalogue entry; everything is derived from the id, so the catalogue is deterministic. */
    private record Wall(int id, int category, boolean live, String price, int views, boolean editor,
                        String author, List<String> tags) {}

    /**
     * A signed-in account. Its id is sequential from 1 and its token is the bearer value that
     * user() looks up.
     */
    private static final class User {
        final int id;
        final String token;
        /**
         * Insertion order drives the favorites listing, which reverses it. Adding an id that is
         * already present leaves it at its old position.
         */
        final LinkedHashSet<Integer> favorites = new LinkedHashSet<>();
        /**
         * Listed in insertion order by the collections endpoint, with no paging; duplicates are
         * ignored.
         */
        final LinkedHashSet<Integer> collection = new LinkedHashSet<>();
        User(int id, String token) { this.id = id; this.token = token; }
    }

    /**
     * One accepted report; route() keeps type within 0..3, and description defaults to "".
     */
    private record Report(int userId, int wallpaperId, int type, String description) {}

    /** Thrown by handlers; turned into the error envelope. */
    private static final class ApiException extends RuntimeException {
        /**
         * The HTTP status to answer; field, when not null, becomes the single invalid_params entry
         * of the error envelope.
         */
        final int status;
        final String field;
        ApiException(int status, String message, String field) { super(message); this.status = status; this.field = field; }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    /**
     * Filled in ascending id order, so values() streams 1..75; related lists rely on that order,
     * while listWallpapers sorts explicitly.
     */
    private final Map<Integer, Wall> walls = new LinkedHashMap<>();
    /**
     * Keyed by the Google id_token sent to verify; its size also supplies the next user id.
     */
    private final Map<String, User> usersByIdToken = new HashMap<>();
    /**
     * Bearer token to user, filled alongside usersByIdToken, for user() lookups.
     */
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    /**
     * Keyed by kind plus id, for example "p12". It is concurrent because serveMedia runs outside
     * the synchronized block.
     */
    private final Map<String, byte[]> imageCache = new ConcurrentHashMap<>();
    /**
     * 0 means no injected failure; handle() consumes any other value with getAndSet, so exactly
     * one request sees it.
     */
    private final AtomicInteger failNext = new AtomicInteger(0);
    /**
     * Null when no file was found; live originals then answer 500.
     */
    private final Path mp4;
    /**
     * Volatile, as are updateForce, because setUpdate may run on a test thread while handler
     * threads read them.
     */
    private volatile int updateVersion;
    private volatile boolean updateForce;

    /**
     * The catalogue is built and the settings read before http.start(), so no request can see a
     * partly built server.
     */
    private BackendServer(int port) throws IOException {
        for (int id = 1; id <= WALLPAPER_COUNT; id++) {
            int category = (id - 1) % CATEGORIES.length + 1;
            boolean live = id % 6 == 0;
            List<String> tags = new ArrayList<>();
            tags.add(CATEGORIES[category - 1].toLowerCase(Locale.ROOT));
            tags.add(id % 2 == 0 ? "dark" : "light");
            if (id % 10 == 1) tags.add("sunset");
            if (live) tags.add("motion");
            // Worked example for id 12: category 2, live, tags city/dark/motion, price "5", views
            // 95028 % 9973 = 5271, editor true, and the fourth author, since 11 / 3 % 5 = 3.
            walls.put(id, new Wall(id, category, live, id % 4 == 0 ? "5" : "0", (id * 7919) % 9973,
                    id % 3 == 0, AUTHORS[(id - 1) / 3 % AUTHORS.length], tags));
        }
        // Integer.getInteger falls back to 1 when the property is absent or not an integer;
        // Boolean.getBoolean is true only for the text "true" in any case.
        updateVersion = Integer.getInteger("stub.update.version", 1);
        updateForce = Boolean.getBoolean("stub.update.force");
        mp4 = findMp4();
        if (mp4 == null) System.err.println("BackendServer: placeholder.mp4 not found; live videos answer 500");
        // Binds to loopback only; a backlog of 0 leaves the queue length to the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Daemon handler threads do not by themselves keep the JVM running.
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        // One context for "/" hands every path to handle(), which does its own routing.
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- public API

    /** Starts the server on 127.0.0.1:port (0 = ephemeral). */
    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    /**
     * The port actually bound, which is the way to learn it after start(0).
     */
    public int port() { return http.getAddress().getPort(); }

    /** E.g. "http://127.0.0.1:8765/" (ends with '/', as Retrofit wants). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /**
     * stop(0) does not wait for exchanges in progress, and shutdownNow interrupts the handler
     * threads.
     */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** What `update` announces; defaults to version 1, not forced. */
    public void setUpdate(int versionCode, boolean force) { updateVersion = versionCode; updateForce = force; }

    /** The next request (any path) answers this status with the error envelope. */
    public void failNext(int status) { failNext.set(status); }

    /**
     * A non-numeric first argument fails in parseInt before anything is started.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("Stand-in backend listening on " + server.baseUrl());
    }

    // ---------------------------------------------------------------- routing

    private static final Pattern WALL_ID = Pattern.compile("wallpapers/([^/]+)");
    /**
     * All patterns are used with matches(), so they must cover the whole path. Because [^/]+
     * cannot span a slash, "wallpapers/5/related" never matches WALL_ID.
     */
    private static final Pattern RELATED = Pattern.compile("wallpapers/([^/]+)/related");
    private static final Pattern REPORT = Pattern.compile("wallpapers/([^/]+)/report");
    private static final Pattern COLLECTION_ITEM = Pattern.compile("profile/collections/wallpapers/([^/]+)");
    /**
     * p is the preview, o the original and c a category cover. The id is digits only, but one too
     * large for an int makes parseInt throw, which handle() answers with 500.
     */
    private static final Pattern MEDIA = Pattern.compile("media/([poc])(\\d+)\\.(png|mp4)");

    /**
     * The order matters. An injected failure is checked first and so hits any path, media
     * included. Media is served before parsing the query or body and without taking the lock. Only
     * route() runs under the lock.
     */
    private void handle(HttpExchange ex) throws IOException {
        // HttpExchange is AutoCloseable, so the exchange is closed on every exit, including an
        // IOException that propagates.
        try (ex) {
            int fail = failNext.getAndSet(0);
            if (fail != 0) {
                // Only an injected 400 carries a field, so only then is invalid_params non-empty.
                sendJson(ex, fail, errorJson("Injected failure " + fail, fail == 400 ? "message" : null));
                return;
            }
            // Strips every leading and trailing slash: "/wallpapers/" and "wallpapers" route
            // alike.
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String method = ex.getRequestMethod();
            Matcher m;
            try {
                if ((m = MEDIA.matcher(path)).matches()) {
                    require(method, "GET");
                    serveMedia(ex, m.group(1), Integer.parseInt(m.group(2)), m.group(3));
                    return;
                }
                Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
                // Only POST bodies are read, as URL-encoded forms; a DELETE body is ignored.
                Map<String, String> form = method.equals("POST")
                        ? parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : Map.of();
                Object data;
                // Serialises every handler thread's access to the plain maps and lists.
                synchronized (this) {
                    data = route(ex, method, path, q, form);
                }
                sendJson(ex, 200, "{\"data\":" + json(data) + ",\"meta\":null,\"error\":null}");
            } catch (ApiException e) {
                sendJson(ex, e.status, errorJson(e.getMessage(), e.field));
            } catch (RuntimeException e) {
                e.printStackTrace();
                sendJson(ex, 500, errorJson("Internal error: " + e, null));
            }
        }
    }

    /**
     * Exact paths are tried first, then the patterns. That keeps "wallpapers/daily" from reaching
     * WALL_ID, where "daily" would answer 400. In most cases require() runs before auth(), so a
     * wrong method answers 405 even without a token.
     */
    private Object route(HttpExchange ex, String method, String path, Map<String, String> q, Map<String, String> form) {
        Matcher m;
        switch (path) {
            case "google/verify": require(method, "POST"); return verify(form);
            case "_ads": require(method, "POST");
                // Fixed ad unit and client ids, the same on every call.
                return obj("native", "stub-native-unit", "fullscreen", "stub-fullscreen-unit",
                        "reward", "stub-reward-unit", "client_id", "stub-client-id");
            case "update": require(method, "POST");
                return obj("version_code", updateVersion, "is_force", updateForce, "link", baseUrl() + "app/latest.apk");
            case "wallpapers": require(method, "GET"); return listWallpapers(q, user(ex));
            case "wallpapers/daily": require(method, "GET"); return wallpaper(walls.get(DAILY_ID));
            case "categories": require(method, "GET"); return categories(q);
            // Always 404, once the method is GET.
            case "packages": require(method, "GET"); throw new ApiException(404, "Packages are not served by this backend", null);
            // auth(ex) is evaluated as an argument before favorites() checks the method, so an
            // unsigned request answers 401 whatever its method.
            case "profile/favorites": return favorites(method, q, form, auth(ex));
            case "profile/collections": require(method, "GET"); return collection(auth(ex));
            case "profile/collections/wallpapers": {
                require(method, "POST");
                User u = auth(ex);
                // An unknown or missing wallpaper_id answers 400; adding one already present
                // changes nothing.
                u.collection.add(wallpaperIdParam(form, "wallpaper_id"));
                return obj();
            }
            default:
        }
        // Lists the others in the same category in id order. There are 14 of them, so page 1 holds
        // 10, page 2 holds 4 and page 3 answers 404.
        if ((m = RELATED.matcher(path)).matches()) {
            require(method, "GET");
            Wall w = pathWall(m.group(1), "wallpaper_id");
            int page = page(q);
            return pageOf(walls.values().stream().filter(o -> o.category == w.category && o.id != w.id)
                    .map(this::wallpaper).toList(), page, "related wallpapers");
        }
        // The sign-in check runs before the id lookup, so an unsigned report on an unknown id
        // answers 401, not 404.
        if ((m = REPORT.matcher(path)).matches()) {
            require(method, "POST");
            User u = auth(ex);
            Wall w = pathWall(m.group(1), "id");
            int type = intParam(form, "type", true);
            if (type < 0 || type > 3) throw new ApiException(400, "type must be 0, 1, 2 or 3", "type");
            reports.add(new Report(u.id, w.id, type, form.getOrDefault("description", "")));
            return obj();
        }
        // DELETE of an id not in the collection still succeeds, but an id outside the catalogue
        // answers 404.
        if ((m = COLLECTION_ITEM.matcher(path)).matches()) {
            require(method, "DELETE");
            User u = auth(ex);
            u.collection.remove(pathWall(m.group(1), "id").id);
            return obj();
        }
        // Tried last; a signed-in caller gets is_bookmark from their favourites, an anonymous one
        // false.
        if ((m = WALL_ID.matcher(path)).matches()) {
            require(method, "GET");
            User u = user(ex);
            return detail(pathWall(m.group(1), "wallpaper_id"), u);
        }
        // Reached by any path that neither the switch nor a pattern handled.
        throw new ApiException(404, "No such endpoint: " + method + " /" + path, null);
    }

    // ---------------------------------------------------------------- endpoints

    private Object verify(Map<String, String> form) {
        // A missing or blank id_token answers 400 with field id_token.
        String idToken = form.getOrDefault("id_token", "").trim();
        if (idToken.isEmpty()) throw new ApiException(400, "id_token is required", "id_token");
        // The same id_token always returns the same user and token. A new user's id is the map
        // size plus one, read before insertion, so the first user gets 1.
        User u = usersByIdToken.computeIfAbsent(idToken, k -> {
            int id = usersByIdToken.size() + 1;
            User nu = new User(id, "stub-token-" + id + "-" + Integer.toHexString(k.hashCode()));
            usersByToken.put(nu.token, nu);
            return nu;
        });
        return obj("token", u.token);
    }

    /**
     * Default order is newest first by descending id, and sort=1 keeps it. Filters are combined
     * with and. For example, category=2&live=true leaves ids 72, 42 and 12 in that order. An
     * unknown category or tag leaves nothing, which pageOf answers with 404.
     */
    private Object listWallpapers(Map<String, String> q, User u) {
        int page = page(q);
        Predicate<Wall> filter = w -> true;
        Comparator<Wall> order = Comparator.comparingInt((Wall w) -> w.id).reversed(); // newest first
        if (q.containsKey("sort")) {
            // A present but blank sort answers 400 "sort is required", since the parameter is
            // marked required.
            int sort = intParam(q, "sort", true);
            // Popular sorts by descending views, with ties broken by ascending id; editor's pick
            // keeps the newest-first order and only filters.
            if (sort == 2) order = Comparator.comparingInt((Wall w) -> w.views).reversed().thenComparingInt(w -> w.id);
            else if (sort == 3) filter = Wall::editor;
            else if (sort != 1) throw new ApiException(400, "sort must be 1 (newest), 2 (popular) or 3 (editor's pick)", "sort");
        }
        if (q.containsKey("live")) {
            String live = q.get("live");
            // Case-sensitive: "True" answers 400.
            if (!live.equals("true") && !live.equals("false")) throw new ApiException(400, "live must be true or false", "live");
            boolean want = live.equals("true");
            filter = filter.and(w -> w.live == want);
        }
        if (q.containsKey("category")) {
            int cat = intParam(q, "category", true);
            filter = filter.and(w -> w.category == cat);
        }
        if (q.containsKey("tag")) {
            // Catalogue tags are lowercase, so the query is trimmed and lowercased before
            // comparing.
            String tag = q.get("tag").trim().toLowerCase(Locale.ROOT);
            filter = filter.and(w -> w.tags.contains(tag));
        }
        return pageOf(walls.values().stream().filter(filter).sorted(order).map(this::wallpaper).toList(), page, "wallpapers");
    }

    /**
     * All five categories fit on page 1, so page 2 answers 404.
     */
    private Object categories(Map<String, String> q) {
        int page = page(q);
        List<Object> all = new ArrayList<>();
        for (int i = 1; i <= CATEGORIES.length; i++)
            all.add(obj("id", i, "title", CATEGORIES[i - 1], "cover", baseUrl() + "media/c" + i + ".png"));
        return pageOf(all, page, "categories");
    }

    private Object favorites(String method, Map<String, String> q, Map<String, String> form, User u) {
        // An empty favourites list answers 404 even on page 1, because pageOf rejects any page
        // that starts at or past the end.
        if (method.equals("GET")) {
            List<Integer> ids = new ArrayList<>(u.favorites);
            Collections.reverse(ids); // most recently added first
            return pageOf(ids.stream().map(id -> userWallpaper(walls.get(id), u)).toList(), page(q), "favorites");
        }
        require(method, "POST");
        // The id is checked before type, so an unknown wallpaper answers 400 on wallpaper_id
        // first. Removing an absent favourite succeeds quietly.
        int id = wallpaperIdParam(form, "wallpaper_id");
        int type = intParam(form, "type", true);
        if (type == 1) u.favorites.add(id);
        else if (type == 0) u.favorites.remove(id);
        else throw new ApiException(400, "type must be 1 (add) or 0 (remove)", "type");
        return obj();
    }

    /**
     * Not paged: an empty collection gives a count of 0 and an empty list rather than a 404.
     */
    private Object collection(User u) {
        List<Object> list = u.collection.stream().map(id -> userWallpaper(walls.get(id), u)).toList();
        return obj("wallpapers_count", list.size(), "wallpapers", list);
    }

    // ---------------------------------------------------------------- models

    private String preview(Wall w) { return baseUrl() + "media/p" + w.id + ".png"; }

    /**
     * The extension follows the same rule serveMedia enforces: .mp4 exactly for live wallpapers.
     */
    private String original(Wall w) { return baseUrl() + "media/o" + w.id + (w.live ? ".mp4" : ".png"); }

    /**
     * The author name is lowercased with spaces turned into hyphens.
     */
    private static String authorLink(Wall w) {
        return "https://example.com/authors/" + w.author.toLowerCase(Locale.ROOT).replace(' ', '-');
    }

    private static String source(Wall w) { return "https://example.com/source/" + w.id; }

    /**
     * Prices are only "5" or "0" from the constructor, so the parse cannot fail and "5" gives
     * true.
     */
    private static boolean vip(Wall w) { return Integer.parseInt(w.price) > 0; }

    private Object wallpaper(Wall w) {
        // The URL is written under both "orginal" and "original", so a reader of either key finds
        // it.
        return obj("id", w.id, "is_live", w.live, "preview", preview(w), "views", w.views, "price", w.price,
                "orginal", original(w), "author_name", w.author, "source", source(w), "original", original(w));
    }

    private Object detail(Wall w, User u) {
        return obj("author_link", authorLink(w), "author_name", w.author, "id", w.id,
                "is_bookmark", u != null && u.favorites.contains(w.id), "is_live", w.live, "is_vip", vip(w),
                "preview", preview(w), "source", source(w), "views", w.views, "original", original(w), "price", w.price);
    }

    /** FavoriteWallPaper / PlayListWallpaper shape. */
    private Object userWallpaper(Wall w, User u) {
        // Unlike the list and detail shapes it carries user_id and no price.
        return obj("author_link", authorLink(w), "author_name", w.author, "id", w.id, "is_live", w.live,
                "is_vip", vip(w), "original", original(w), "preview", preview(w), "source", source(w),
                "user_id", u.id, "views", w.views);
    }

    // ---------------------------------------------------------------- media

    private void serveMedia(HttpExchange ex, String kind, int id, String ext) throws IOException {
        // Category covers exist for ids 1..5; previews and originals for any catalogue id.
        boolean known = kind.equals("c") ? id >= 1 && id <= CATEGORIES.length : walls.containsKey(id);
        Wall w = walls.get(id);
        boolean mp4Wanted = ext.equals("mp4");
        // An mp4 is served exactly for an original of a live wallpaper: o12.mp4 is served, while
        // o12.png, p12.mp4 and o13.mp4 answer 404.
        if (!known || mp4Wanted != (kind.equals("o") && w != null && w.live))
            throw new ApiException(404, "No such media", null);
        byte[] body;
        if (mp4Wanted) {
            if (mp4 == null) throw new ApiException(500, "placeholder.mp4 not found (set -Dstub.mp4)", null);
            // Read from disk on every request; only PNGs are cached.
            body = Files.readAllBytes(mp4);
        } else {
            // Each PNG is generated once per kind and id, then served from the cache.
            body = imageCache.computeIfAbsent(kind + id, k -> png(kind, id));
        }
        ex.getResponseHeaders().set("Content-Type", mp4Wanted ? "video/mp4" : "image/png");
        // The length is sent up front, so the body must be written in full.
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static byte[] png(String kind, int id) {
        // previews 90x160, originals 180x320, category covers 160x90; colour derived from the id
        int w = kind.equals("o") ? 180 : kind.equals("c") ? 160 : 90;
        int h = kind.equals("o") ? 320 : kind.equals("c") ? 90 : 160;
        // Category hues step by 0.2 from 0.3, so category 5 wraps to 0.1 and all five differ.
        // Wallpaper hues take the fractional part of id * 0.618034.
        float hue = (kind.equals("c") ? id * 0.2f + 0.1f : id * 0.618034f) % 1f;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(hue, 0.55f, 0.85f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bytes);
        } catch (IOException e) {
            // Wrapped so the computeIfAbsent lambda can throw; handle() then answers 500.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static Path findMp4() {
        String prop = System.getProperty("stub.mp4");
        // An explicit property wins even if it names no file, in which case the result is null and
        // no search is done.
        if (prop != null) return Files.isRegularFile(Path.of(prop)) ? Path.of(prop) : null;
        // Walks from the working directory up to the root, so the file is found when the server
        // runs from any subfolder of the repository.
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/stubserver/placeholder.mp4");
            if (Files.isRegularFile(p)) return p;
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static void require(String method, String expected) {
        // Answers 405 with no field.
        if (!method.equals(expected)) throw new ApiException(405, "Method " + method + " not allowed", null);
    }

    /** Bearer user or null (no header, "Bearer " with nothing after it, or an unknown token). */
    private User user(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null) return null;
        h = h.trim();
        // The prefix is matched case-insensitively and is optional: a bare "abc" and "Bearerabc"
        // both look up "abc".
        if (h.regionMatches(true, 0, "Bearer", 0, 6)) h = h.substring(6).trim();
        return h.isEmpty() ? null : usersByToken.get(h);
    }

    private User auth(HttpExchange ex) {
        User u = user(ex);
        // Signed-in endpoints answer 401 for a missing, empty or unknown token.
        if (u == null) throw new ApiException(401, "Sign in required", null);
        return u;
    }

    /**
     * A blank value counts as missing. The value is trimmed, and anything parseInt rejects,
     * overflow included, answers 400 naming the field.
     */
    private static int intParam(Map<String, String> params, String name, boolean required) {
        String v = params.get(name);
        if (v == null || v.isBlank()) {
            if (required) throw new ApiException(400, name + " is required", name);
            return 0;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(400, name + " must be an integer", name);
        }
    }

    private static int page(Map<String, String> q) {
        // A missing page means 1; a blank one answers 400 as required; 0 or less answers 400.
        if (!q.containsKey("page")) return 1;
        int page = intParam(q, "page", true);
        if (page < 1) throw new ApiException(400, "page must be 1 or more", "page");
        return page;
    }

    /** A form field naming a catalogue wallpaper: missing, non-numeric or unknown answers 400. */
    private int wallpaperIdParam(Map<String, String> form, String name) {
        int id = intParam(form, name, true);
        // A valid number outside the catalogue still answers 400 here, unlike pathWall's 404.
        if (!walls.containsKey(id)) throw new ApiException(400, "Unknown wallpaper " + id, name);
        return id;
    }

    /** A wallpaper id in the path: non-numeric answers 400, unknown 404. */
    private Wall pathWall(String raw, String name) {
        int id;
        try {
            id = Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            throw new ApiException(400, name + " must be an integer", name);
        }
        Wall w = walls.get(id);
        if (w == null) throw new ApiException(404, "Wallpaper " + id + " not found", null);
        return w;
    }

    /**
     * For 75 wallpapers, page 8 is items 70 to 74 and page 9 answers 404. The slice is copied into
     * a new list.
     */
    private static List<Object> pageOf(List<?> all, int page, String what) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) throw new ApiException(404, "No " + what + " on page " + page, null);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /**
     * Pairs are split on '&' and empty ones skipped. A key without '=' maps to "", and a repeated
     * key keeps its last value. URLDecoder turns '+' into a space and throws on a malformed
     * escape.
     */
    private static Map<String, String> parse(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate between key and value, and keys must be strings. LinkedHashMap keeps
        // them in argument order, which fixes the key order of the JSON.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String errorJson(String message, String field) {
        // invalid_params is an empty array unless a field is given; then it holds one entry
        // repeating the message.
        List<Object> params = field == null ? List.of() : List.of(obj("field", field, "message", message));
        return "{\"data\":null,\"meta\":null,\"error\":" + json(obj("message", message, "invalid_params", params)) + "}";
    }

    /**
     * Numbers and booleans print bare, maps become objects with each key serialised through
     * json(), and collections become arrays. Anything else is quoted from toString() with
     * escaping; non-ASCII characters pass through unchanged.
     */
    private static String json(Object v) {
        if (v == null) return "null";
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        if (v instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, val) -> j.add(json(k) + ":" + json(val)));
            return j.toString();
        }
        if (v instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(e -> j.add(json(e)));
            return j.toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : v.toString().toCharArray()) {
            switch (ch) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> {
                    if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                    else sb.append(ch);
                }
            }
        }
        return sb.append('"').toString();
    }

    private static void sendJson(HttpExchange ex, int status, String body) throws IOException {
        // The length is taken from the UTF-8 bytes, not the string length, so non-ASCII text is
        // counted correctly.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
