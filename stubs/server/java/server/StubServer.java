package server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The app's backend, stood in for: an HTTP (and WebSocket) server on port 80 of the address the
 * app's host names resolve to (127.0.0.1 by stubs/server/hosts), and the same over TLS on 443,
 * with its data in memory, loaded from stubs/server/data. Tests share {@link #shared()};
 * {@link #main} runs it on its own.
 */
public final class StubServer {

    /** The host the debug build calls (HttpUrl's http host). */
    public static final String API_HOST = "staging.host.example";
    public static final int PORT = 80;
    public static final int TLS_PORT = 443;
    /** The password of the trust store {@link #start} writes (it holds no key). */
    public static final String TRUST_STORE_PASSWORD = "stub-server";

    /** MockWebServer logs every request at INFO; the server logs what matters itself. */
    private static final Logger WEB_LOG = Logger.getLogger(MockWebServer.class.getName());

    private static StubServer shared;

    private final File dataDir;
    private final MockWebServer web = new MockWebServer();
    private final MockWebServer tls = new MockWebServer();
    private final List<Call> received = new CopyOnWriteArrayList<>();
    volatile Store store;
    volatile Accounts accounts;

    /** A server on the data folder stubs/server/data (or -Dstub.server.data); not started. */
    public StubServer() {
        this(new File(System.getProperty("stub.server.data", "stubs/server/data")));
    }

    public StubServer(File dataDir) {
        WEB_LOG.setLevel(Level.WARNING);
        this.dataDir = dataDir;
        reset();
        Router router = new Router(this);
        for (Handler handler : Handlers.all()) {
            handler.register(router);
        }
        web.setDispatcher(router);
        tls.setDispatcher(router);
        // HTTP/1.1 only: an HTTP/2 request carries no Host header, which the router reads
        tls.setProtocolNegotiationEnabled(false);
    }

    /** The server the tests share, started on first use. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            StubServer server = new StubServer();
            server.start(PORT, TLS_PORT);
            shared = server;
        }
        return shared;
    }

    /**
     * Listens on the address the API host resolves to, http on port and https on tlsPort, with a
     * certificate made now for the host names of the hosts file, and has this JVM trust it
     * ({@link #trustThisServer}). While another run holds a port, waits (up to two minutes) for it.
     * Start it before the code under test makes its first https client.
     */
    public void start(int port, int tlsPort) throws IOException {
        HeldCertificate certificate = certificate();
        trustThisServer(certificate);
        tls.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build()
                .sslSocketFactory(), false);
        listen(web, port);
        listen(tls, tlsPort);
    }

    private static void listen(MockWebServer listener, int port) throws IOException {
        InetAddress address = InetAddress.getByName(API_HOST);
        for (int tries = 0; ; tries++) {
            try {
                listener.start(address, port);
                return;
            } catch (BindException e) {
                if (tries == 120) {
                    throw e;
                }
                if (tries == 0) {
                    System.out.println("[stub-server] " + address + ":" + port + " is in use, waiting");
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stop) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    public void stop() throws IOException {
        web.shutdown();
        tls.shutdown();
    }

    /** A self-signed certificate for every host name of the hosts file the JVM was given. */
    private static HeldCertificate certificate() throws IOException {
        File hosts = new File(System.getProperty("jdk.net.hosts.file", "stubs/server/hosts"));
        HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName(API_HOST)
                .duration(365, TimeUnit.DAYS); // the standalone server may run for days
        for (String line : Files.readAllLines(hosts.toPath())) {
            String[] fields = line.replaceFirst("#.*", "").trim().split("\\s+");
            for (int i = 1; i < fields.length; i++) {
                builder.addSubjectAlternativeName(fields[i]);
            }
        }
        return builder.build();
    }

    /**
     * Writes the certificate to a PKCS12 trust store (a temp file) and makes it this JVM's
     * (javax.net.ssl.trustStore): the platform trust manager that OkHttp's default clients and
     * HttpsURLConnection use trusts this server, and only it.
     */
    private static void trustThisServer(HeldCertificate certificate) throws IOException {
        File file = File.createTempFile("stub-server-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry(API_HOST, certificate.certificate());
            store.store(out, TRUST_STORE_PASSWORD.toCharArray());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Back to the data files: posts, users made, codes and tokens, likes and the log go. */
    public synchronized void reset() {
        store = new Store(dataDir);
        accounts = new Accounts(store);
        received.clear();
    }

    public Store store() {
        return store;
    }

    public Accounts accounts() {
        return accounts;
    }

    void record(Call call) {
        received.add(call);
    }

    /** Every request received since the start (or the last reset/clear), in order. */
    public List<Call> received() {
        return new ArrayList<>(received);
    }

    /** The last request received on this path, or null. */
    public Call last(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        return null;
    }

    public void clearReceived() {
        received.clear();
    }

    /** The login code last sent to this phone. */
    public String smsCode(String phone) {
        return accounts.smsCode(phone);
    }

    /** A token for the phone's user (made on first use), as a login by phone issues it. */
    public String signIn(String phone) {
        synchronized (this) {
            return accounts.issue(accounts.userByPhone(phone, true));
        }
    }

    /**
     * Runs the server until the process is stopped: {@code StubServer [port [tlsPort]]}. Prints the
     * trust store a client JVM may take to trust its https.
     */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : PORT,
                args.length > 1 ? Integer.parseInt(args[1]) : TLS_PORT);
        System.out.println("[stub-server] serving " + server.dataDir.getAbsolutePath() + " on "
                + InetAddress.getByName(API_HOST) + ":" + server.web.getPort() + " (http), :"
                + server.tls.getPort() + " (https)");
        System.out.println("[stub-server] trust store (PKCS12, password " + TRUST_STORE_PASSWORD + "): "
                + System.getProperty("javax.net.ssl.trustStore"));
    }
}
