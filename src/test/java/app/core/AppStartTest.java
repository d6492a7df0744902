/*
 * Covers app start and foreground tracking. The bootstrap activity hands over to
 * NavigationActivity once a disclosure version is stored, and that activity's options menu opens
 * the task menu. AppLifecycleApplication fires foreground and sign-off events as activities stop
 * and restart. Listeners append event names to one list, so both which events fire and their order
 * are checked.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.lanmetec.cpf.core.event.EventManager;
import com.lanmetec.mbank.app.ui.support.MBankBootstrapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherBootstrapsAndOpensTheNavigationMenu() {
        // The disclosure was accepted earlier.
        ConfigManager.getInstance().put(ProminentDisclosureFragment.DISCLOSURE_ACCEPTED_VERSION_KEY, "1.0");
        Activity launcher = Robolectric.buildActivity(MBankBootstrapActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        Menu menu = shadowOf(navigation).getOptionsMenu();
        // Menu item ids are the hash code of the item's string key, so the item is looked up by
        // "taskmenu".hashCode().
        assertEquals("Tasks", menu.findItem("taskmenu".hashCode()).getTitle().toString());

        assertTrue(navigation.onOptionsItemSelected(new RoboMenuItem("taskmenu".hashCode())));
        assertEquals(TaskMenuActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
        // An id that matches no item is not handled, and the method returns false.
        assertFalse(navigation.onOptionsItemSelected(new RoboMenuItem(1)));
    }

    @Test
    public void backgroundAndForegroundFireTheLifecycleEvents() {
        AppLifecycleApplication app = (AppLifecycleApplication) RuntimeEnvironment.getApplication();
        List<String> fired = new ArrayList<>();
        EventManager.getInstance().addListener(e -> fired.add("foreground"), AppLifecycleApplication.EVENT_APP_TO_FOREGROUND);
        EventManager.getInstance().addListener(e -> fired.add("signOff"), "signOffAtHibernate");
        // With a sign-off pending, going to the background also fires "signOffAtHibernate".
        app.setSignOffPending(true);

        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        assertTrue(app.isInForeground());
        controller.pause().stop();
        assertTrue(app.isHibernating());
        // "foreground" fires during setup and "signOff" fires on stop, in that order.
        assertEquals(List.of("foreground", "signOff"), fired);

        // A permission dialog's transition is skipped once.
        PermissionHelper.getInstance().suppressed = true;
        controller.restart();
        assertTrue(app.isHibernating());
        assertFalse(PermissionHelper.getInstance().suppressed);
        // The second stop fires "signOff" again, and this unsuppressed restart fires "foreground",
        // giving the four-entry order below.
        controller.stop().restart();
        assertFalse(app.isHibernating());
        assertEquals(List.of("foreground", "signOff", "signOff", "foreground"), fired);
    }
}
