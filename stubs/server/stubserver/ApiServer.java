// Stand-in for the app's HTTPS API: one JDK
// HttpsServer on 127.0.0.1:443 for every *.example host the app names (stubs/server/hosts), with
// in-memory state that tests arrange through the public methods below. TLS key: server.p12, made by
// the build with keytool beside the trust store that -Djavax.net.ssl.trustStore names.
package stubserver;

import com.google.crypto.tink.subtle.Ed25519Sign;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Fakes the app's HTTPS backend for tests: start builds the TLS server and sends every request,
 * whatever its host, to handle, which reads the body and then, under the instance monitor, logs
 * the request and lets route pick a handler by method and path. Tests shape the same in-memory
 * state through the synchronized arranging methods, so handler threads and the test thread never
 * touch the maps at once. A TV gets a device key by creating a pairing session, having it
 * confirmed and polling it; that key, or a subscription token, then fetches the subscription at
 * /s/. The config document is signed anew on every request.
 */
public final class ApiServer {
    /** Test-only update signing key pair (Ed25519); the public key is what SignatureKeys trusts. */
    public static final String PUBLIC_KEY_B64 = "ySavOUMb1sN7IlwzRmpaGr9/kNGt2U12O8gOIARNw7c=";
    /**
     * Private half of the test signing pair; config signs with it while configSignedByTrustedKey
     * is set, so a client trusting PUBLIC_KEY_B64 accepts the signature.
     */
    private static final String PRIVATE_KEY_B64 = "/qRvrVGHOG/IoUJgQwY94dPsgIuFmINie33yBLfLQst=";
    public static final String DEFAULT_APK_URL = "https://acme.example/download/acme-tv.apk";

    /**
     * Only ACTIVE lets a device key through /s/; each other state maps to its own error there, and
     * knownToken refuses only DELETED.
     */
    public enum DeviceState { ACTIVE, UNCONFIRMED, SUSPENDED, REVOKED, DELETED }

    /** A subscription; tests may change its fields at any time. expiryMs 0 = no expiry. */
    public static final class Subscription {
        public final String token;
        /**
         * A synchronized list; serveSubscription locks it while copying, so a test adding profiles
         * meanwhile cannot break the iteration.
         */
        public final List<String> profiles = Collections.synchronizedList(new ArrayList<>());
        /**
         * Milliseconds since the epoch; this and the other fields are volatile because handler
         * threads read them while a test changes them.
         */
        public volatile long expiryMs;
        public volatile boolean active = true;
        public volatile String title = "Test plan";
        public volatile String homepage = "https://acme.example/";
        public volatile String webPageUrl = "https://acme.example/cabinet";
        public volatile String supportUrl = "https://acme.example/support";
        public volatile String announce = "";

        Subscription(String token) {
            this.token = token;
        }
    }

    /** A stored support report: the SubToken sent (or null) and the parsed body. */
    public static final class Report {
        public final String id;
        public final String token;
        public final Map<String, Object> body;

        Report(String id, String token, Map<String, Object> body) {
            this.id = id;
            this.token = token;
            this.body = body;
        }
    }

    private static final class Device {
        final String subscriptionToken;
        DeviceState state;
        /**
         * Set by the first /s/ fetch that passes every check; pollPairing then answers consumed
         * instead of handing out the key.
         */
        boolean used;

        Device(String subscriptionToken, DeviceState state) {
            this.subscriptionToken = subscriptionToken;
            this.state = state;
        }
    }

    private static final class Pairing {
        final String id;
        final String code;
        final String deviceLabel;
        final long expiresAtMs;
        final int interval;
        /**
         * Null until a confirm binds a device key; once set it is reused, so confirming twice
         * yields one key.
         */
        String deviceKey;
        /**
         * 0 means never polled, which exempts the first poll from the gap check.
         */
        long lastPollMs;

        Pairing(String id, String code, String deviceLabel, long expiresAtMs, int interval) {
            this.id = id;
            this.code = code;
            this.deviceLabel = deviceLabel;
            this.expiresAtMs = expiresAtMs;
            this.interval = interval;
        }
    }

    private final HttpsServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Subscription> subscriptions = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Pairing> pairings = new HashMap<>();
    /**
     * Creation times of sessions within the last minute, oldest first; createPairing trims from
     * the front.
     */
    private final ArrayDeque<Long> createTimes = new ArrayDeque<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private int pairingInterval;
    private int pairingExpiresIn;
    private int createLimitPerMinute;
    private long pollMinGapMs;
    private Map<String, Object> offer;
    private boolean primaryConfigServed;
    private boolean staticConfigServed;
    private long configIssuedAt;
    private boolean configSignedByTrustedKey;
    private boolean configTampered;
    private byte[] apk;
    private String lastAcceptLanguage;

    private ApiServer(HttpsServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        // All state comes from reset, so a new server and a reset one start out the same.
        reset();
    }

    /** Starts on 127.0.0.1:443 with the key store beside the trust store (or stub.server.keystore). */
    public static ApiServer start() throws Exception {
        // An explicit key store path wins; otherwise server.p12 is looked for in the trust store's
        // directory, e.g. trust store target/server/truststore.p12 gives target/server/server.p12.
        String ks = System.getProperty("stub.server.keystore");
        if (ks == null) {
            String ts = System.getProperty("javax.net.ssl.trustStore", "target/server/truststore.p12");
            ks = new File(new File(ts).getAbsoluteFile().getParentFile(), "server.p12").getPath();
        }
        // The key store and its key share one fixed password.
        char[] pass = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass);
        SSLContext ssl;
        // Prefers the SunJSSE provider and falls back to the default TLS provider when that one is
        // unavailable.
        try {
            ssl = SSLContext.getInstance("TLS", "SunJSSE");
        } catch (Exception e) {
            ssl = SSLContext.getInstance("TLS");
        }
        // Only key managers are given; null trust managers and random source take the JDK
        // defaults.
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // Daemon threads, so the pool never keeps the JVM running after the tests finish.
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        ApiServer server = new ApiServer(http, executor);
        // One root context: every path and host reaches handle, and route does the dispatch.
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public void stop() {
        // Stops at once without waiting for exchanges in progress, then interrupts the pool
        // threads.
        http.stop(0);
        executor.shutdownNow();
    }

    /** Forgets all state and restores the defaults. */
    public synchronized void reset() {
        subscriptions.clear();
        devices.clear();
        pairings.clear();
        createTimes.clear();
        messages.clear();
        reports.clear();
        requests.clear();
        // Defaults: poll every 3 s, sessions live 600 s, 10 creations per minute, poll gap half
        // the interval.
        pairingInterval = 3;
        pairingExpiresIn = 600;
        createLimitPerMinute = 10;
        pollMinGapMs = -1;
        setOffer(349, DEFAULT_APK_URL, 0, false, "");
        primaryConfigServed = true;
        staticConfigServed = true;
        configIssuedAt = 0;
        configSignedByTrustedKey = true;
        configTampered = false;
        // A fresh 256 KiB of random bytes on each reset, so each test run serves a different APK
        // body.
        apk = new byte[256 * 1024];
        random.nextBytes(apk);
        lastAcceptLanguage = null;
    }

    // ---- arranging state --------------------------------------------------------------------

    /** profiles: complete xray client configs (JSON text), served verbatim in "configs". */
    public synchronized Subscription addSubscription(String token, List<String> profiles, long expiryMs) {
        Subscription s = new Subscription(token);
        s.profiles.addAll(profiles);
        s.expiryMs = expiryMs;
        // Replaces any subscription already stored under this token.
        subscriptions.put(token, s);
        return s;
    }

    public synchronized Subscription subscription(String token) {
        return subscriptions.get(token);
    }

    public synchronized void removeSubscription(String token) {
        subscriptions.remove(token);
    }

    /** false: expired or unpaid, /s/ answers 403 subscription_inactive. */
    public synchronized void setSubscriptionActive(String token, boolean active) {
        subscriptions.get(token).active = active;
    }

    /** Mints a device key (43 chars, base64url) bound to the subscription. */
    public synchronized String addDevice(String subscriptionToken, DeviceState state) {
        String key = newKey(32);
        addDevice(key, subscriptionToken, state);
        return key;
    }

    public synchronized void addDevice(String key, String subscriptionToken, DeviceState state) {
        // Replaces any device under the key, which lets a test choose the key itself.
        devices.put(key, new Device(subscriptionToken, state));
    }

    /** DELETED keeps a tombstone: /s/ answers 404 key_not_found. */
    public synchronized void setDeviceState(String key, DeviceState state) {
        devices.get(key).state = state;
    }

    public synchronized DeviceState deviceState(String key) {
        Device d = devices.get(key);
        return d == null ? null : d.state;
    }

    /** Whether the key has been used at /s/ (the poll then answers "consumed"). */
    public synchronized boolean deviceKeyUsed(String key) {
        Device d = devices.get(key);
        return d != null && d.used;
    }

    public synchronized void setPairingTiming(int intervalSeconds, int expiresInSeconds) {
        pairingInterval = intervalSeconds;
        pairingExpiresIn = expiresInSeconds;
    }

    /** Sessions a client may create per 60 s before 429. */
    public synchronized void setCreateLimitPerMinute(int limit) {
        createLimitPerMinute = limit;
    }

    /** Polls of one session closer than this give 429; -1 (default) = half the interval. */
    public synchronized void setPollMinGapMs(long ms) {
        pollMinGapMs = ms;
    }

    /** The code of the newest live pairing session, or null: what the TV shows. */
    public synchronized String latestPairingCode() {
        Pairing latest = null;
        // Picks the unexpired session with the latest expiry; on a tie the later one in map order
        // wins. Expired sessions stay in the map but are skipped.
        for (Pairing p : pairings.values()) {
            if (p.expiresAtMs > System.currentTimeMillis() && (latest == null || p.expiresAtMs >= latest.expiresAtMs)) latest = p;
        }
        return latest == null ? null : latest.code;
    }

    public synchronized String deviceLabel(String code) {
        // Matches expired sessions too, since byCode does not look at expiry.
        Pairing p = byCode(code);
        return p == null ? null : p.deviceLabel;
    }

    /** The user confirms code on a phone for the subscription; returns the new device key. */
    public String confirm(String code, String subscriptionToken) {
        // Not synchronized itself; the three-argument form takes the lock.
        return confirm(code, subscriptionToken, DeviceState.ACTIVE);
    }

    public synchronized String confirm(String code, String subscriptionToken, DeviceState state) {
        Pairing p = byCode(code);
        // Unknown and expired codes throw here, while the HTTP confirm answers 404 or 410 for
        // them.
        if (p == null) throw new IllegalArgumentException("pairing_not_found");
        if (p.expiresAtMs <= System.currentTimeMillis()) throw new IllegalStateException("pairing_expired");
        // Binds the new device to subscriptionToken as given; only the HTTP path checks that the
        // subscription exists.
        if (p.deviceKey == null) p.deviceKey = addDevice(subscriptionToken, state);
        return p.deviceKey;
    }

    /** Severity: "info", "warning" or "critical"; expiresAtMs 0 = never. */
    public synchronized void addMessage(String id, String kind, String severity, String title, String body,
                                        long expiresAtMs, boolean dismissible) {
        // expires_at is stored in milliseconds as given; the list is served in insertion order.
        messages.add(Json.obj("id", id, "kind", kind, "severity", severity, "title", title, "body", body,
                "expires_at", expiresAtMs, "dismissible", dismissible));
    }

    public synchronized void clearMessages() {
        messages.clear();
    }

    public synchronized String lastAcceptLanguage() {
        return lastAcceptLanguage;
    }

    public synchronized List<Report> reports() {
        // Returns a copy, so callers can iterate while handlers keep appending.
        return new ArrayList<>(reports);
    }

    /** "METHOD host path" of every request so far. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The update offer both config URLs serve, signed at each request. */
    public synchronized void setOffer(long latestVersionCode, String updateUrl, long minVersionCode, boolean force,
                                      String message) {
        // Replaces the offer; config copies it on each request, so a change shows on the next
        // fetch.
        offer = Json.obj("tv_latest_version_code", latestVersionCode, "tv_update_url", updateUrl,
                "tv_min_version_code", minVersionCode, "tv_force_update", force, "tv_message", message);
    }

    /** false: that URL answers 503 (the primary is /api/client/android/config). */
    public synchronized void setConfigServed(boolean primary, boolean staticFile) {
        primaryConfigServed = primary;
        staticConfigServed = staticFile;
    }

    /** issued_at in unix seconds; 0 (default) = now. */
    public synchronized void setConfigIssuedAt(long unixSeconds) {
        configIssuedAt = unixSeconds;
    }

    /** false: the config is signed with a fresh key nobody trusts. */
    public synchronized void setConfigSignedByTrustedKey(boolean trusted) {
        configSignedByTrustedKey = trusted;
    }

    /** true: the config's tv_update_url is changed after signing (a body altered on the way). */
    public synchronized void setConfigTampered(boolean tampered) {
        configTampered = tampered;
    }

    /** The bytes served at the path of the offer's tv_update_url. */
    public synchronized void setApk(byte[] bytes) {
        // Copied, so later changes to the caller's array are not served.
        apk = bytes.clone();
    }

    /** A minimal xray client config with one vless outbound, for addSubscription. */
    public static String sampleProfile(String remarks, String address, int port) {
        // The port is widened to long, as the other numbers passed to Json.obj in this class are.
        return Json.write(Json.obj(
                "remarks", remarks,
                "outbounds", List.of(Json.obj(
                        "tag", "proxy", "protocol", "vless",
                        "settings", Json.obj("vnext", List.of(Json.obj("address", address, "port", (long) port,
                                "users", List.of(Json.obj("id", "2b6f1f0e-6c53-4f6e-9d1a-3c1f1f6f9a10", "encryption", "none"))))),
                        "streamSettings", Json.obj("network", "tcp", "security", "tls")))));
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private static final class Reply {
        final int status;
        final byte[] body;
        /**
         * Extra response headers; handle copies them onto the exchange before sending.
         */
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        /**
         * Serialises json as UTF-8 and marks the body as JSON.
         */
        Reply(int status, Object json) {
            this(status, Json.write(json).getBytes(StandardCharsets.UTF_8));
            headers.put("Content-Type", "application/json; charset=utf-8");
        }
    }

    private static Reply error(int status, String code) {
        // The message is the code with underscores turned into spaces, e.g. pairing_not_found
        // gives pairing not found.
        return new Reply(status, Json.obj("code", code, "message", code.replace('_', ' ')));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            // The body is read before taking the lock, so a slow upload does not hold up other
            // requests.
            byte[] in = ex.getRequestBody().readAllBytes();
            // Logging and routing share one lock with the test methods, so each request sees
            // consistent state.
            synchronized (this) {
                requests.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + " "
                        + ex.getRequestURI().getPath());
                reply = route(ex, new String(in, StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply = error(500, "internal");
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = "HEAD".equals(ex.getRequestMethod());
        // Length -1 tells HttpExchange there is no body; 0 would mean chunked, so an empty body
        // also uses -1. HEAD gets the headers without the body.
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(reply.body);
        }
    }

    private Reply route(HttpExchange ex, String body) {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        // HEAD is routed like GET; handle drops the body afterwards.
        boolean get = method.equals("GET") || method.equals("HEAD");
        // Exact paths are tested before the /api/tv/pairing/ prefix, so a GET to the confirm path
        // gets 405 and is never taken as a session id.
        if (path.equals("/api/tv/pairing")) return method.equals("POST") ? createPairing(body) : error(405, "method_not_allowed");
        if (path.equals("/api/tv/pairing/confirm")) return method.equals("POST") ? confirmPairing(body) : error(405, "method_not_allowed");
        if (path.startsWith("/api/tv/pairing/") && get) return pollPairing(path.substring("/api/tv/pairing/".length()));
        // The rest of the path after /s/ is the token; the Host header plays no part in routing.
        if (path.startsWith("/s/") && get) return serveSubscription(path.substring(3));
        if (path.equals("/api/client/tv/messages") && get) return messages(ex);
        if (path.equals("/api/client/support-report")) return method.equals("POST") ? report(ex, body) : error(405, "method_not_allowed");
        if (path.equals("/api/client/android/config") && get) return primaryConfigServed ? config() : error(503, "unavailable");
        if (path.equals("/android/config.json") && get) return staticConfigServed ? config() : error(503, "unavailable");
        // Checked last: the path part of the current offer's tv_update_url serves the APK bytes,
        // so changing the offer moves the download.
        if (get && path.equals(URI.create((String) offer.get("tv_update_url")).getPath())) {
            Reply r = new Reply(200, apk);
            r.headers.put("Content-Type", "application/vnd.android.package-archive");
            return r;
        }
        return error(404, "not_found");
    }

    private Reply createPairing(String body) {
        long now = System.currentTimeMillis();
        while (!createTimes.isEmpty() && createTimes.peekFirst() <= now - 60_000) createTimes.pollFirst();
        if (createTimes.size() >= createLimitPerMinute) return rateLimited(60);
        String label = null;
        // A blank body is allowed and leaves the label null; a present one must be a JSON object,
        // and a device_label that is not a string is ignored.
        if (!body.isBlank()) {
            Object o;
            try {
                o = Json.parse(body);
            } catch (IllegalArgumentException e) {
                return error(400, "bad_request");
            }
            if (!(o instanceof Map)) return error(400, "bad_request");
            Object l = ((Map<?, ?>) o).get("device_label");
            if (l instanceof String) label = (String) l;
        }
        // Only accepted requests count toward the limit; rate-limited and malformed ones are not
        // recorded.
        createTimes.addLast(now);
        String code;
        // Retries until the code matches no stored session, expired ones included.
        do {
            code = newCode();
        } while (byCode(code) != null);
        // The id is 16 random bytes, 22 base64url characters; interval and expiry are fixed at
        // creation, so a later setPairingTiming affects only new sessions.
        Pairing p = new Pairing(newKey(16), code, label, now + pairingExpiresIn * 1000L, pairingInterval);
        pairings.put(p.id, p);
        return new Reply(200, Json.obj("pairing_id", p.id, "code", p.code,
                "verification_url", "https://service.example/tv/activate",
                "interval", (long) p.interval, "expires_in", (long) pairingExpiresIn));
    }

    private Reply pollPairing(String id) {
        Pairing p = pairings.get(id);
        if (p == null) return error(404, "pairing_not_found");
        long now = System.currentTimeMillis();
        // The default gap is half the interval: interval 3 gives 1500 ms.
        long gap = pollMinGapMs >= 0 ? pollMinGapMs : p.interval * 500L;
        // A refused poll leaves lastPollMs unchanged, so the client may retry once the gap since
        // the last accepted poll has passed.
        if (p.lastPollMs != 0 && now - p.lastPollMs < gap) return rateLimited(p.interval);
        p.lastPollMs = now;
        // Confirmation is checked before expiry, so a confirmed session keeps returning its key
        // after it expires, until the key is used.
        if (p.deviceKey != null) {
            Device d = devices.get(p.deviceKey);
            if (d != null && d.used) return new Reply(200, Json.obj("status", "consumed"));
            return new Reply(200, Json.obj("status", "confirmed", "device_key", p.deviceKey));
        }
        if (p.expiresAtMs <= now) return new Reply(200, Json.obj("status", "expired"));
        return new Reply(200, Json.obj("status", "pending"));
    }

    private Reply confirmPairing(String body) {
        Map<?, ?> o;
        try {
            // A body that is not a JSON object fails the cast inside the try and gets 400.
            o = (Map<?, ?>) Json.parse(body);
        } catch (RuntimeException e) {
            return error(400, "bad_request");
        }
        if (!(o.get("code") instanceof String) || !(o.get("subscription_token") instanceof String)) return error(400, "bad_request");
        String token = (String) o.get("subscription_token");
        // The token is checked before the code, so an unknown token gives 404
        // subscription_not_found whatever the code.
        if (!subscriptions.containsKey(token)) return error(404, "subscription_not_found");
        // Codes are trimmed and upper-cased first, so " abc1234 " matches ABC1234.
        Pairing p = byCode(((String) o.get("code")).trim().toUpperCase());
        if (p == null) return error(404, "pairing_not_found");
        if (p.expiresAtMs <= System.currentTimeMillis()) return error(410, "pairing_expired");
        // Calls the public confirm, which re-enters this object's lock and binds an ACTIVE device,
        // or returns the key already bound.
        confirm(p.code, token);
        return new Reply(200, Json.obj("status", "confirmed"));
    }

    private Reply serveSubscription(String token) {
        // The path token is looked up both as a subscription token and as a device key; when it is
        // a device key, the device checks come first.
        Subscription s = subscriptions.get(token);
        Device d = devices.get(token);
        if (s == null && d == null) return error(404, "subscription_not_found");
        if (d != null) {
            // States are checked in this order, and only ACTIVE gets past them.
            if (d.state == DeviceState.DELETED) return error(404, "key_not_found");
            if (d.state == DeviceState.REVOKED) return error(410, "device_revoked");
            if (d.state == DeviceState.UNCONFIRMED) return error(403, "unconfirmed");
            if (d.state == DeviceState.SUSPENDED) return error(403, "device_suspended");
            s = subscriptions.get(d.subscriptionToken);
            if (s == null) return error(404, "subscription_unavailable");
        }
        // The subscription turns inactive at the expiry instant itself, since the check uses <=.
        if (!s.active || (s.expiryMs > 0 && s.expiryMs <= System.currentTimeMillis())) return error(403, "subscription_inactive");
        // Marked used only after every check passes, which turns later polls of its session into
        // consumed.
        if (d != null) d.used = true;
        List<Object> configs = new ArrayList<>();
        synchronized (s.profiles) {
            for (String p : s.profiles) configs.add(new Json.Raw(p));
        }
        Reply r = new Reply(200, Json.obj("title", s.title, "homepage", s.homepage, "webPageUrl", s.webPageUrl,
                "supportUrl", s.supportUrl, "announce", s.announce, "configs", configs));
        // expire is in seconds: expiryMs 90_500 gives expire=90; without an expiry the part is
        // left out.
        r.headers.put("subscription-userinfo", "upload=0; download=0; total=0"
                + (s.expiryMs > 0 ? "; expire=" + s.expiryMs / 1000 : ""));
        return r;
    }

    /** The SubToken names a subscription, or a device key that is not deleted. */
    private boolean knownToken(String token) {
        if (subscriptions.containsKey(token)) return true;
        Device d = devices.get(token);
        return d != null && d.state != DeviceState.DELETED;
    }

    private static String subToken(HttpExchange ex) {
        // Accepts only the exact "SubToken " prefix; any other scheme counts as no token.
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("SubToken ")) return null;
        return auth.substring("SubToken ".length()).trim();
    }

    private Reply messages(HttpExchange ex) {
        String token = subToken(ex);
        // Missing or unknown tokens get 401; Accept-Language is stored only for accepted requests.
        if (token == null || !knownToken(token)) return error(401, "subscription_not_found");
        lastAcceptLanguage = ex.getRequestHeaders().getFirst("Accept-Language");
        return new Reply(200, Json.obj("messages", new ArrayList<>(messages)));
    }

    @SuppressWarnings("unchecked")
    private Reply report(HttpExchange ex, String body) {
        String token = subToken(ex);
        // The token is optional here; only a token that is present and unknown is refused.
        if (token != null && !knownToken(token)) return error(404, "subscription_not_found");
        Object o;
        try {
            o = Json.parse(body);
        } catch (IllegalArgumentException e) {
            return error(400, "bad_request");
        }
        if (!(o instanceof Map) || !(((Map<?, ?>) o).get("source") instanceof String)) return error(400, "bad_request");
        // 9 random bytes give a 12-character id; the parsed map is stored as it is.
        Report r = new Report(newKey(9), token, (Map<String, Object>) o);
        reports.add(r);
        return new Reply(201, Json.obj("id", r.id));
    }

    private Reply config() {
        // Works on a copy, so issued_at and sig never reach the stored offer.
        Map<String, Object> doc = new HashMap<>(offer);
        doc.put("issued_at", configIssuedAt != 0 ? configIssuedAt : System.currentTimeMillis() / 1000);
        StringBuilder canonical = new StringBuilder();
        // The signature covers the canonical text of every field except sig, which is added after
        // signing.
        Json.write(doc, canonical, true);
        try {
            // An untrusted config gets a brand new key pair on each request.
            Ed25519Sign signer = configSignedByTrustedKey
                    ? new Ed25519Sign(Base64.getDecoder().decode(PRIVATE_KEY_B64))
                    : new Ed25519Sign(Ed25519Sign.KeyPair.newKeyPair().getPrivateKey());
            byte[] sig = signer.sign(canonical.toString().getBytes(StandardCharsets.UTF_8));
            doc.put("sig", Base64.getEncoder().encodeToString(sig));
            // Changed after signing, so the signature no longer matches the served body.
            if (configTampered) doc.put("tv_update_url", "https://acme.example/download/other.apk");
        } catch (java.security.GeneralSecurityException e) {
            // Wrapped as unchecked, so handle turns it into a 500 reply.
            throw new IllegalStateException(e);
        }
        return new Reply(200, doc);
    }

    private Reply rateLimited(int retryAfterSeconds) {
        Reply r = error(429, "rate_limited");
        r.headers.put("Retry-After", String.valueOf(retryAfterSeconds));
        return r;
    }

    private Pairing byCode(String code) {
        for (Pairing p : pairings.values()) {
            // Linear scan with exact match; expired sessions still match.
            if (p.code.equals(code)) return p;
        }
        return null;
    }

    private String newCode() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        // 7 symbols, each drawn from 36 letters and digits.
        for (int k = 0; k < 7; k++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    private String newKey(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        // Unpadded base64url: n bytes give ceil(4n/3) characters, e.g. 32 give 43.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Starts the server with one demo subscription and prints its token; stops on Ctrl-C. */
    public static void main(String[] args) throws Exception {
        ApiServer server = start();
        String token = "demoSubscriptionToken0001";
        server.addSubscription(token, List.of(sampleProfile("\uD83C\uDDE9\uD83C\uDDEA Frankfurt", "de1.example", 443)),
                System.currentTimeMillis() + 30L * 86_400_000L);
        System.out.println("stub API server on 127.0.0.1:443; subscription https://sub.service.example/s/" + token);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        // Blocks forever; the shutdown hook stops the server on exit.
        Thread.currentThread().join();
    }
}
