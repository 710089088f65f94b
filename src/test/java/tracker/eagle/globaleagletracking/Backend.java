/*
 * Starts the local backend and Google web API servers once per JVM, or adopts ports from system
 * properties, and points the app's network proxy settings at them. Tests call start before
 * anything talks to the network, and idleUntil to wait for replies that arrive on background
 * threads. unreachable swaps in a refused port for one step and then restores the proxies through
 * start.
 */
package tracker.eagle.globaleagletracking;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.GoogleApiServer;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in backend and Google web APIs once in this JVM and points the app's addresses at
 * them; with -Dbackend.port (and -Dgoogle.port) it uses stand-ins already running there instead.
 */
final class Backend {

    /**
     * Null when backend.port names an outside server; tests that read the server's tables or
     * requests need the in-JVM one.
     */
    static BackendServer server;
    static GoogleApiServer google;
    static Integer port;
    static Integer googlePort;

    /**
     * Synchronized so two callers cannot both see port as null and start two servers. Port 0 lets
     * the system choose a free port, and start returns the one bound. The proxy lines run on every
     * call, not only the first.
     */
    static synchronized BackendServer start() throws Exception {
        if (port == null) {
            port = Integer.getInteger("backend.port");
            if (port == null) {
                server = new BackendServer(BackendServer.DATA_FILE);
                port = server.start(0);
            }
            googlePort = Integer.getInteger("google.port");
            if (googlePort == null) {
                google = new GoogleApiServer(BackendServer.DATA_FILE, GoogleApiServer.KEY_STORE);
                googlePort = google.start(0);
            }
        }
        // Each Robolectric sandbox has its own copy of this class: the JVM-wide setting points at this copy's stand-ins.
        BackendServer.useAsProxy(port);
        GoogleApiServer.useAsProxy(googlePort, GoogleApiServer.KEY_STORE);
        return server;
    }

    interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step with the app's backend address on a closed port, as when the server can't be
     * reached, until a post's toast shows; then points it back and returns that toast.
     */
    static String unreachable(Step step) throws Exception {
        // Binding to port 0 and closing at once yields a port with nothing listening, so the app's
        // requests are refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        BackendServer.useAsProxy(closed.getLocalPort());
        try {
            step.run();
            // Waits until the toast shows either the success text or the post error text, so the
            // step's request has finished either way.
            idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("Data [Ss]ent!?|------------web on post error.*"));
        } finally {
            // In finally, so the real backend address comes back even when the step throws.
            start();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds (background requests finish on their own threads). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s. It returns quietly when the condition never
        // holds, so callers assert afterwards; the last idle runs work posted after the final
        // check.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
