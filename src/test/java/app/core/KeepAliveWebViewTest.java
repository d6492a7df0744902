/*
 * Checks that a KeepAliveWebView on a signed-on session signs off when its timer runs out. The
 * test listens for the "mx.session.error" event and seeds SessionHolder with a token. It then
 * advances the main looper's fake clock in two steps that straddle the timeout. Sign-off must send
 * the event exactly once, clear the token and set the "hasBeenSignedOff" flag in ConfigManager.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanmetec.cpf.core.event.EventManager;
import com.lanmetec.cpf.core.ui.android.navigation.NavException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveWebViewTest {

    @Test
    public void signsOffWhenItsTimerFires() {
        final List<Object> told = new ArrayList<>();
        EventManager.getInstance().addListener(new EventCallback<Object>() {
            @Override
            public void onEvent(Object event) {
                told.add(event);
            }
        }, "mx.session.error");
        // The token is set before the activity and view exist, so sign-off has a session to end
        // and the null check at the end is meaningful.
        SessionHolder.getInstance().setToken("session-1");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        KeepAliveWebView view = new KeepAliveWebView(activity);
        view.setHandleSessionError(true);
        view.setErrorHandler(new MxServiceTag());

        // idleFor runs every task that falls due within the fake span. The token survives 59
        // seconds, so the timeout lies between 59 and 61 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("session-1", SessionHolder.getInstance().getToken());
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } catch (NavException e) {
            // The sign-on screen is not registered in this build; sign-off has ended the session by then.
        }
        // Exactly one event means the timer fired once and did not repeat within the 61 seconds.
        assertEquals(1, told.size());
        assertNull(SessionHolder.getInstance().getToken());
        assertTrue(ConfigManager.getInstance().getBoolean("hasBeenSignedOff", false));
    }
}
