/*
 * Covers device-level checks. RootChecker reads the build tags. The profiling manager from
 * Injection starts profiling only when its config flag allows it, and it decides when queued
 * actions run. HttpErrorMapper turns a parsed error body into a CPFRuntimeException. Results from
 * the Kotlin callbacks are collected in the seen list in call order.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmetec.mbank.authentication.ui.di.Injection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {

    /**
     * JUnit makes a new instance for each test method, so the list starts empty in each test.
     */
    private final List<String> seen = new ArrayList<>();

    @Test
    public void rootCheckStaysInForceOnTestKeys() {
        ShadowBuild.setTags("release-keys");
        assertFalse(RootChecker.isDeviceRooted());
        ShadowBuild.setTags("test-keys");
        // Build tags of test-keys are enough to report the device as rooted.
        assertTrue(RootChecker.isDeviceRooted());
    }

    @Test
    public void profilingRunsOnlyWhenEnabledAndActionWaitsForIt() throws Exception {
        ThreatmetrixManager manager = Injection.INSTANCE.provideThreatmetrixManager();
        ConfigManager.getInstance().setBoolean("mbank.authentication.security.threat.metrix.enabled", false);
        assertFalse(manager.isProfilingEnabled());
        assertFalse(manager.isThreatmetrixLocationServiceEnabled());
        // With the flag off, the refusal callback runs instead of the start callback.
        manager.startProfiling(() -> add("started"), () -> add("refused"));
        AuthTestSupport.await(() -> !seen.isEmpty());
        assertEquals("refused", seen.get(0));

        ConfigManager.getInstance().setBoolean("mbank.authentication.security.threat.metrix.enabled", true);
        assertTrue(manager.isProfilingEnabled());
        manager.startProfiling(() -> add("started"), () -> add("refused"));
        AuthTestSupport.await(() -> seen.size() > 1);
        assertEquals("started", seen.get(1));
        // Once profiling has started, a scheduled action runs at once, since its result is
        // asserted without waiting.
        manager.scheduleActionAfterProfiling(() -> add("action"));
        assertEquals("action", seen.get(2));

        manager.tidyUp(() -> add("tidied"), () -> add("tidy failed"));
        AuthTestSupport.await(() -> seen.size() > 3);
        assertEquals("tidied", seen.get(3));
    }

    @Test
    public void httpErrorMapperPutsTheServerMessageInTheMessage() {
        ErrorBody source = ConfigManager.getInstance().getGson().fromJson(
                "{\"message\":\"Card locked\",\"code\":77,\"details\":\"cards\"}", ErrorBody.class);
        retrofit2.HttpException http = new retrofit2.HttpException(retrofit2.Response.error(403,
                okhttp3.ResponseBody.create(null, "{}")));
        // The message, details and code of the error body become the exception's message, domain
        // and code.
        com.lanmetec.cpf.core.exception.CPFRuntimeException e = new HttpErrorMapper().toCpfException(source, http);
        assertEquals("Card locked", e.getMessage());
        assertEquals("cards", e.getDomain());
        assertEquals(77, e.getCode());
    }

    /**
     * Returns Unit so the lambdas that call it fit the Unit-returning Kotlin function types the
     * manager takes.
     */
    private Unit add(String s) {
        seen.add(s);
        return Unit.INSTANCE;
    }
}
