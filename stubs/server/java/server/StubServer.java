package server;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The app's backend, stood in for: an HTTP (and WebSocket) server on port 80 of the address the
 * app's host names resolve to (127.0.0.1 by stubs/server/hosts), with its data in memory, loaded
 * from stubs/server/data. Tests share {@link #shared()}; {@link #main} runs it on its own.
 */
public final class StubServer {

    /** The host the debug build calls (HttpUrl's http host). */
    public static final String API_HOST = "staging.host.example";
    public static final int PORT = 80;

    /** MockWebServer logs every request at INFO; the server logs what matters itself. */
    private static final Logger WEB_LOG = Logger.getLogger(MockWebServer.class.getName());

    private static StubServer shared;

    private final File dataDir;
    private final MockWebServer web = new MockWebServer();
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
    }

    /** The server the tests share, started on first use. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            StubServer server = new StubServer();
            server.start(PORT);
            shared = server;
        }
        return shared;
    }

    /**
     * Listens on the address the API host resolves to. While another run holds the port, waits
     * (up to two minutes) for it.
     */
    public void start(int port) throws IOException {
        InetAddress address = InetAddress.getByName(API_HOST);
        for (int tries = 0; ; tries++) {
            try {
                web.start(address, port);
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

    /** Runs the server until the process is stopped: {@code StubServer [port]}. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("[stub-server] serving " + server.dataDir.getAbsolutePath() + " on "
                + InetAddress.getByName(API_HOST) + ":" + (args.length > 0 ? args[0] : PORT));
    }
}
