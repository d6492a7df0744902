/*
 * Helpers for tests that use the stub server. One starts the server, retrying while its port is
 * taken. The other waits on a condition while running the main looper so posted callbacks can
 * finish.
 */
package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.stubs.BankStubServer;

import java.util.function.BooleanSupplier;

/** Waits for answers from the stub server, running the main looper meanwhile. */
final class AuthTestSupport {

    private AuthTestSupport() {
    }

    /** Starts the stub server, waiting while another test run on this machine holds its port. */
    static BankStubServer startServer() throws Exception {
        // Retries once a second, for up to 301 attempts (about five minutes), and rethrows the
        // last BindException when they run out.
        for (int i = 0; ; i++) {
            try {
                return BankStubServer.start();
            } catch (java.net.BindException e) {
                if (i >= 300) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    /**
     * Waits up to 500 rounds of 10 ms, about 5 seconds. On timeout it returns without failing, so
     * callers must assert afterward.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
