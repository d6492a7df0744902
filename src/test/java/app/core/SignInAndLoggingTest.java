/*
 * Robolectric tests of the final authorization callback, of the logging bridge's command handling
 * and of the activity logger. The callback test feeds Gson-parsed responses and checks that the
 * token lands in the session holder and that the listener hears success or error. The bridge test
 * registers a logging service in the plugin registry and drives the bridge with command names and
 * a Gson LinkedTreeMap of arguments.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignInAndLoggingTest {

    /**
     * Holds the listener's outcomes in call order; JUnit builds a new instance for each test, so
     * it starts empty.
     */
    private final List<String> outcomes = new ArrayList<>();

    private final FinalAuthorizationListener listener = new FinalAuthorizationListener() {
        @Override
        public void onFinalAuthorizationComplete() {
            outcomes.add("authorized");
        }

        @Override
        public void onFinalAuthorizationError(Exception exception) {
            outcomes.add("error");
        }
    };

    @Test
    public void finalAuthorizationStoresTheTokenAndValidates() {
        FinalAuthorizeCallback callback = new FinalAuthorizeCallback(listener);
        callback.onSuccess(new Gson().fromJson("{\"sessionToken\":\"s-1\"}", AuthorizationResponse.class));
        assertEquals("s-1", SessionHolder.getInstance().getSessionToken());

        // A response without sessionToken clears the stored token to null and is reported as an
        // error, not as success.
        callback.onSuccess(new Gson().fromJson("{}", AuthorizationResponse.class));
        assertNull(SessionHolder.getInstance().getSessionToken());
        assertEquals(List.of("authorized", "error"), outcomes);
    }

    @Test
    public void logEventCommandReachesTheLoggingServiceOfASession() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        List<LogEvent> logged = new ArrayList<>();
        // The registered service returns a session and records every event it is handed.
        PluginRegistry.getInstance().register(new CpfLoggingService() {
            @Override
            public Object getSession() {
                return "session";
            }

            @Override
            public void logEvent(LogEvent event) {
                logged.add(event);
            }
        });
        // LinkedTreeMap is the map type Gson builds for JSON objects, so the arguments have the
        // shape of parsed JSON.
        LinkedTreeMap<String, Object> arguments = new LinkedTreeMap<>();
        arguments.put("description", "Opened statements");
        arguments.put("activityCode", "STMT");
        arguments.put("featureId", "statements");

        CpfLoggingBridge bridge = new CpfLoggingBridge();
        // The share command must log nothing; only logEvent produces the single event asserted
        // below.
        bridge.handleCommand("share", arguments, null);
        bridge.handleCommand("logEvent", arguments, null);

        assertEquals(1, logged.size());
        // The event's activity code is taken from the activityCode argument.
        assertEquals("STMT", logged.get(0).getActivityCode());
    }

    @Test
    public void activityLoggerFailsWhileItsLoggerClassIsNotResolved() {
        try {
            // This call must throw a ClassNotFoundException itself rather than return.
            ActivityLogger.logEventWithError(RuntimeEnvironment.getApplication(), "MX_LOADED", 3001);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof ClassNotFoundException);
        }
    }
}
