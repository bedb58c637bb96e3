/*
 * Stand-in for the app's backend (the retail staff app's server at "app.example"), used by tests and
 * by the start command. Starts an HTTPS server (and optionally a plain HTTP one) on this machine,
 * with in-memory state seeded from stubs/server/data/seed.json. Only the JDK and Gson are used.
 *
 * The app always calls https://app.example/... on the default port 443 (WrsNet passes needSSL=true,
 * AppSettings.fullyServer is then "https://" + server, and the interceptors keep the port of the
 * placeholder base URL https://localhost/). The host name is pointed at this machine outside the code:
 * run the JVM with -Djdk.net.hosts.file=stubs/server/hosts, and trust the generated certificate with
 * -Djavax.net.ssl.trustStore=target/stubserver/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit.
 *
 * System properties (all optional):
 *   stubserver.seed     seed file             (default stubs/server/data/seed.json)
 *   stubserver.dir      keystore/truststore   (default target/stubserver)
 *   stubserver.bind     bind address          (default 0.0.0.0)
 *   stubserver.verbose  log every request to stderr (default false; unknown paths are always logged)
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    public static final String STORE_PASSWORD = "changeit";
    public static final String HOST = "app.example";

    private final State state;
    private final HttpsServer https;
    private final HttpServer http;
    private final ExecutorService executor;

    private StubServer(State state, HttpsServer https, HttpServer http, ExecutorService executor) {
        this.state = state;
        this.https = https;
        this.http = http;
        this.executor = executor;
    }

    /** Starts HTTPS on the given port (443 for the app; 0 picks a free port). */
    public static StubServer start(int httpsPort) throws IOException {
        return start(httpsPort, -1);
    }

    /** Starts HTTPS on httpsPort and, when httpPort >= 0, plain HTTP on httpPort as well. */
    public static StubServer start(int httpsPort, int httpPort) throws IOException {
        State state = State.load(seedPath());
        Router router = new Router(state);
        SSLContext ssl = sslContext();
        String bind = System.getProperty("stubserver.bind", "0.0.0.0");

        AtomicInteger n = new AtomicInteger();
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });

        HttpsServer https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters params) {
                params.setSSLParameters(getSSLContext().getDefaultSSLParameters());
            }
        });
        https.createContext("/", router);
        https.setExecutor(executor);

        HttpServer http = null;
        if (httpPort >= 0) {
            http = HttpServer.create(new InetSocketAddress(bind, httpPort), 64);
            http.createContext("/", router);
            http.setExecutor(executor);
        }
        https.start();
        if (http != null) http.start();
        return new StubServer(state, https, http, executor);
    }

    public void stop() {
        https.stop(0);
        if (http != null) http.stop(0);
        executor.shutdownNow();
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    /** -1 when no plain HTTP port was asked for. */
    public int httpPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    public static Path truststorePath() {
        return storeDir().resolve("truststore.p12");
    }

    // ------------------------------------------------------------------ what the office does

    /**
     * Publishes a release of the app, as the release manager does: the update check then answers
     * ALWAYS below minVersion, RECOMMENDED below latestVersion, IGNORE otherwise, with the message.
     */
    public void publishRelease(String latestVersion, String minVersion, String message) {
        state.publishRelease(latestVersion, minVersion, message);
    }

    /**
     * Has the photo service refuse the next photo upload (POST /api/photoService/photo), as a server
     * that cannot take it does: the status, with the x-error code and the x-error-text message.
     */
    public void refuseNextPhoto(int status, String code, String text) {
        state.refuseNextPhoto(status, code, text);
    }

    // ------------------------------------------------------------------ state, for test assertions

    /** Push registrations stored for a seeded login (FirebaseTokenRequestDTO bodies). */
    public JsonArray pushRegistrations(String login) {
        return state.pushRegistrations(requireUser(login));
    }

    /** Received-push reports stored for a seeded login (NotificationReceivedDTO bodies). */
    public JsonArray receivedPushes(String login) {
        return state.receivedPushes(requireUser(login));
    }

    /** Geo points posted with a seeded login's token. */
    public JsonArray coordinates(String login) {
        return state.coordinates(requireUser(login));
    }

    /** A checklist as the server now holds it (with categories), or null. */
    public JsonObject checklist(long id) {
        return state.checklist(id);
    }

    private JsonObject requireUser(String login) {
        JsonObject u = state.userByLogin(login);
        if (u == null) throw new IllegalArgumentException("no seeded user " + login);
        return u;
    }

    // ------------------------------------------------------------------ TLS material

    private static Path seedPath() {
        return Paths.get(System.getProperty("stubserver.seed", "stubs/server/data/seed.json"));
    }

    private static Path storeDir() {
        return Paths.get(System.getProperty("stubserver.dir", "target/stubserver"));
    }

    private static SSLContext sslContext() throws IOException {
        Path keystore = ensureStores();
        try (InputStream in = Files.newInputStream(keystore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, STORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, STORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot load " + keystore + ": " + e, e);
        }
    }

    /**
     * Creates target/stubserver/keystore.p12 (RSA 2048, CN=app.example, SAN app.example, localhost,
     * 127.0.0.1, 10 years) and truststore.p12 holding its certificate, with the JDK's keytool, when
     * they do not exist yet. Files are made in a temporary folder and moved into place.
     */
    static synchronized Path ensureStores() throws IOException {
        Path dir = storeDir();
        Path keystore = dir.resolve("keystore.p12");
        Path truststore = dir.resolve("truststore.p12");
        if (Files.isRegularFile(keystore) && Files.isRegularFile(truststore)) return keystore;

        Files.createDirectories(dir);
        Path tmp = Files.createTempDirectory(dir, "gen");
        try {
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Path ks = tmp.resolve("keystore.p12");
            Path cert = tmp.resolve("stubserver.cer");
            Path ts = tmp.resolve("truststore.p12");
            run(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=" + HOST,
                    "-ext", "SAN=dns:" + HOST + ",dns:localhost,ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", ks.toString(),
                    "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
            run(keytool, "-exportcert", "-alias", "stubserver", "-keystore", ks.toString(),
                    "-storetype", "PKCS12", "-storepass", STORE_PASSWORD, "-rfc", "-file", cert.toString());
            run(keytool, "-importcert", "-noprompt", "-alias", HOST, "-file", cert.toString(),
                    "-storetype", "PKCS12", "-keystore", ts.toString(), "-storepass", STORE_PASSWORD);
            Files.move(cert, dir.resolve("stubserver.cer"), StandardCopyOption.REPLACE_EXISTING);
            Files.move(ts, truststore, StandardCopyOption.REPLACE_EXISTING);
            Files.move(ks, keystore, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            try (var files = Files.list(tmp)) {
                for (Path p : (Iterable<Path>) files::iterator) Files.deleteIfExists(p);
            }
            Files.deleteIfExists(tmp);
        }
        return keystore;
    }

    private static void run(String... cmd) throws IOException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd) + " failed:\n" + out);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted: " + String.join(" ", cmd), e);
        }
    }

    // ------------------------------------------------------------------ manual use

    /**
     * Usage: java -cp gson.jar:classes stubserver.StubServer [httpsPort=8443] [httpPort], or with
     * --stores only makes the key and trust stores (the build does, before the test JVMs start,
     * since a JVM reads its trust store when it first makes a TLS connection).
     */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("--stores")) {
            ensureStores();
            return;
        }
        int httpsPort = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : -1;
        StubServer s = start(httpsPort, httpPort);
        List<String> lines = new ArrayList<>();
        lines.add("stubserver: https on port " + s.httpsPort()
                + (s.httpPort() >= 0 ? ", http on port " + s.httpPort() : ""));
        lines.add("stubserver: seed " + seedPath().toAbsolutePath());
        lines.add("stubserver: truststore " + truststorePath().toAbsolutePath() + " (password " + STORE_PASSWORD + ")");
        lines.forEach(System.out::println);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
