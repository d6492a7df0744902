/*
 * Robolectric tests that walk the authentication manager through every step against the local auth
 * server: registering the device, starting authentication, authenticating with credentials,
 * starting and finishing authorization, signing on through the access manager, and revoking. Each
 * step's callback appends to the seen list. next blocks until one more entry arrives, so the steps
 * run strictly in turn and each result is read at a fixed index. setUp starts the server,
 * registers the test user and ends any session an earlier test left behind.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanmetec.mbank.authentication.ui.di.Injection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Callback results in arrival order: strings for success and exceptions for errors; tests read
     * them by index.
     */
    private final List<Object> seen = new ArrayList<>();
    private AuthenticationManager manager;

    /**
     * Shared by both tests; onResponse records nothing, so only authenticated, a challenge or an
     * error counts as a step for next.
     */
    private final AuthenticationListener authListener = new AuthenticationListener() {
        @Override
        public void onResponse() {
        }

        @Override
        public void onAuthenticated() {
            seen.add("authenticated");
        }

        @Override
        public void onChallenge(AuthenticationOutcome outcome) {
            seen.add(outcome);
        }

        @Override
        public void onError(Exception exception) {
            seen.add(exception);
        }
    };

    private final StartAuthorizationListener startListener = new StartAuthorizationListener() {
        @Override
        public void onAuthorizationStarted() {
            seen.add("started");
        }

        @Override
        public void onError(Exception exception) {
            seen.add(exception);
        }
    };

    @Before
    public void setUp() throws Exception {
        AuthTestSupport.startServer();
        Map<String, String> user = new HashMap<>();
        user.put("identifier", "ann");
        user.put("credentials", "pw-1");
        // Creates the user whose credentials the tests authenticate with.
        new RestJsonClient().call("POST", "auth/users", user, Map.class);
        manager = Injection.INSTANCE.provideAuthenticationManager();
        // Ending any session first makes each test start signed off, although the session
        // singletons outlive a test.
        SessionManager.getInstance().endSession();
    }

    /**
     * Takes the list size at call time and waits for it to grow. This only works when the callback
     * arrives after next is called: a result delivered inside the request call is already counted
     * in before, and next would wait for a further entry.
     */
    private void next() throws InterruptedException {
        int before = seen.size();
        AuthTestSupport.await(() -> seen.size() > before);
    }

    /**
     * A null credentials value stays in the map as a null entry, which the start step uses.
     */
    private MBankAuthenticationRequest request(String identifier, String credentials) {
        Map<String, String> data = new HashMap<>();
        data.put("identifier", identifier);
        data.put("credentials", credentials);
        return new MBankAuthenticationRequest(data);
    }

    @Test
    public void signsInThroughEveryStepAndSignsOff() throws Exception {
        // registerDevice takes Kotlin function types, so each Java lambda returns Unit.INSTANCE.
        manager.registerDevice(() -> { seen.add("registered"); return Unit.INSTANCE; }, e -> { seen.add(e); return Unit.INSTANCE; });
        next();
        assertEquals("registered", seen.get(0));

        manager.startAuthentication(request("ann", null), new StartAuthenticationListener() {
            @Override
            public void onAuthenticationStarted(AuthenticationOutcome outcome) {
                seen.add(outcome);
            }

            @Override
            public void onError(Exception exception) {
                seen.add(exception);
            }
        });
        next();
        // The start step answers with an outcome that is not yet authenticated and names
        // credentials as the next step of its process.
        AuthenticationOutcome outcome = (AuthenticationOutcome) seen.get(1);
        assertFalse(outcome.isAuthenticated());
        assertEquals("credentials", outcome.getProcesses().get("mfa_mbank").getStep());

        manager.authenticate(request("ann", "pw-1"), authListener);
        next();
        assertEquals("authenticated", seen.get(2));

        manager.startAuthorize(startListener);
        next();
        assertEquals("started", seen.get(3));

        // Final authorization is sent with empty request data and a null second argument, and must
        // still leave a session token in the holder.
        manager.finalAuthorize(new MBankAuthorizationRequest(new HashMap<>(), null), new FinalAuthorizationListener() {
            @Override
            public void onFinalAuthorizationComplete() {
                seen.add("authorized");
            }

            @Override
            public void onFinalAuthorizationError(Exception exception) {
                seen.add(exception);
            }
        });
        next();
        assertEquals("authorized", seen.get(4));
        assertNotNull(SessionHolder.getInstance().getToken());
        assertTrue(Injection.INSTANCE.provideSessionManager().isSessionValid());

        // No next here: the assertion right after the call holds only because the access manager
        // reports back before authenticate returns.
        AccessManager.getInstance().authenticate(new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                seen.add("signed on");
            }

            @Override
            public void onError(Exception e) {
                seen.add(e);
            }
        });
        assertEquals("signed on", seen.get(5));
        assertTrue(AccessManager.getInstance().isSignedOn());

        manager.revokeAuthentication(() -> { seen.add("revoked"); return Unit.INSTANCE; });
        next();
        assertEquals("revoked", seen.get(6));
        // Starting authorization again after revoking must end in an error, which shows that the
        // revoke took effect.
        manager.startAuthorize(startListener);
        next();
        assertTrue(seen.get(7) instanceof Exception);
    }

    @Test
    public void wrongCredentialsAreRefused() throws Exception {
        // With a wrong password the only entry is an exception, and no valid session exists
        // afterwards.
        manager.authenticate(request("ann", "wrong"), authListener);
        next();
        assertTrue(seen.get(0) instanceof Exception);
        assertFalse(Injection.INSTANCE.provideSessionManager().isSessionValid());
    }
}
