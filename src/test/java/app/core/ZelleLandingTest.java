package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanmetec.cpf.core.event.EventManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ZelleLandingTest {

    @After
    public void restore() {
        ZellePrimeConstants.setEnrolled(false);
        ConfigManager.getInstance().remove("com.lanmetec.cpas.product.id");
    }

    @Test
    public void tabLandingNavigatesOnceAfterTheOpenEvent() {
        ZellePrimeLanding landing = (ZellePrimeLanding) PluginRegistry.getInstance().getNamedInstance(ZellePrimeLanding.class.getName(), "zelleprime.dashboard");
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        landing.getNavigationAction(menu).run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(NavigationActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals(NavigationManager.NavigationTarget.TAB, NavigationManager.getInstance().getCurrentTarget());

        EventManager.getInstance().fireEvent(ZellePrimeLanding.EVENT_OPEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(menu).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(NavigationActivity2.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        EventManager.getInstance().fireEvent(ZellePrimeLanding.EVENT_OPEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void landingIsHiddenAndDisabledUntilEnrolled() {
        ZellePrimeLanding landing = new ZellePrimeLanding();
        ZellePrimeConstants.setEnrolled(true);
        assertTrue(landing.isEnabled());
        assertTrue(landing.isVisible());
        ZellePrimeConstants.setEnrolled(false);
        assertFalse(landing.isEnabled());
        assertFalse(landing.isVisible());
    }

    @Test
    public void appConfigIsResolvedUnlessTheVersionMatches() {
        AppVersionConfig config = new AppVersionConfig();
        assertNull(config.resolveConfig(new Version("1.0"), "en-US"));

        AppConfig resolved = config.resolveConfig(new Version("2.0"), "en-US");
        assertEquals("mbank-retail", resolved.getProductId());
        assertEquals(new Version("1.0"), resolved.getAppVersion());
        assertEquals(new Version("1.0.0.0"), resolved.getServerVersion());
        String key = resolved.getConfigKey();
        assertEquals(44, key.length());

        ConfigManager.getInstance().put("com.lanmetec.cpas.product.id", "mbank-business");
        assertNotEquals(key, new AppVersionConfig().resolveConfig(null, null).getConfigKey());
    }
}
