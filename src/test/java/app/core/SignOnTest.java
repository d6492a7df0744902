package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignOnTest {

    private static final String BASE_URL = "com.lanmetec.cpas.service.baseurl";
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        AuthTestSupport.startServer();
        Map<String, String> user = new HashMap<>();
        user.put("identifier", "bob");
        user.put("credentials", "pw-2");
        new RestJsonClient().call("POST", "auth/users", user, Map.class);
        SessionManager.getInstance().endSession();
        ConfigManager.getInstance().put("mbank.registration.phone.number.required", "false");
        baseUrl = ConfigManager.getInstance().getString(BASE_URL, null);
    }

    @After
    public void tearDown() {
        ConfigManager.getInstance().put(BASE_URL, baseUrl);
        ConfigManager.getInstance().remove("mbank.registration.phone.number.required");
    }

    private static NavigationActivity2 open(Intent intent) {
        assertEquals(NavigationActivity2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();
    }

    private static NavigationActivity2 openSignOn() {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(AuthNavigator.SIGNON_TARGET.hashCode())));
        return open(shadowOf(menu).getNextStartedActivity());
    }

    private static void signOn(NavigationActivity2 host, String userId, String password) {
        ((EditText) host.findViewById(R.id.sign_on_user_id)).setText(userId);
        ((EditText) host.findViewById(R.id.sign_on_password)).setText(password);
        host.findViewById(R.id.toolbar_continue).performClick();
    }

    private static Intent awaitStarted(NavigationActivity2 host) throws InterruptedException {
        AuthTestSupport.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void signsOnFromTheMenuAndOpensTheMainScreen() throws Exception {
        NavigationActivity2 host = openSignOn();
        ((CheckBox) host.findViewById(R.id.sign_on_save_user_id)).setChecked(true);
        signOn(host, "bob", "pw-2");

        assertEquals(NavigationActivity.class.getName(), awaitStarted(host).getComponent().getClassName());
        assertTrue(AccessManager.getInstance().isSignedOn());
        assertTrue(SessionManager.getInstance().isSessionValid());
        assertFalse(SessionManager.getInstance().isAuthenticating());
        assertEquals("bob", ConfigManager.getInstance().getString("mbank.authentication.id", null));
    }

    @Test
    public void signingOnWithoutSavingForgetsTheStoredUserId() throws Exception {
        ConfigManager.getInstance().put("mbank.authentication.id", "bob");
        NavigationActivity2 host = openSignOn();
        CheckBox save = host.findViewById(R.id.sign_on_save_user_id);
        assertEquals("bob", ((EditText) host.findViewById(R.id.sign_on_user_id)).getText().toString());
        assertTrue(save.isChecked());
        save.setChecked(false);
        signOn(host, "bob", "pw-2");

        awaitStarted(host);
        assertEquals(null, ConfigManager.getInstance().getString("mbank.authentication.id", null));
    }

    @Test
    public void wrongPasswordIsRefusedOnTheScreen() throws Exception {
        NavigationActivity2 host = openSignOn();
        signOn(host, "bob", "wrong");

        AuthTestSupport.await(() -> host.getSupportFragmentManager().findFragmentByTag("authentication.error.dialog") != null);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("authentication.error.dialog"));
        assertFalse(SessionManager.getInstance().isSessionValid());
        assertFalse(AccessManager.getInstance().isSignedOn());
    }

    @Test
    public void aLostConnectionOpensRetryWhichReplaysTheStep() throws Exception {
        NavigationActivity2 host = openSignOn();
        ConfigManager.getInstance().put(BASE_URL, "http://127.0.0.1:18099/");
        signOn(host, "bob", "pw-2");
        NavigationActivity2 retry = open(awaitStarted(host));
        ConfigManager.getInstance().put(BASE_URL, baseUrl);

        retry.findViewById(R.id.retry_button).performClick();
        // Retry going back to the sign-on screen comes first.
        assertEquals(NavigationActivity2.class.getName(), awaitStarted(host).getComponent().getClassName());
        assertEquals(NavigationActivity.class.getName(), awaitStarted(host).getComponent().getClassName());
        assertTrue(retry.isFinishing());
        assertTrue(AccessManager.getInstance().isSignedOn());
    }

    private NavigationActivity2 openStepUp(List<String> ends) {
        SessionHolder.getInstance().putRequestData("identifier", "bob");
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        AuthNavigator.authenticate(menu, AuthNavigator.Challenge.STEP_UP_CHALLENGE, new StepUpCallback() {
            @Override
            public void onSuccess(Context context) {
                ends.add("success");
            }

            @Override
            public void onCancel(Context context) {
                ends.add("cancel");
            }

            @Override
            public void onError(Context context) {
                ends.add("error");
            }
        }, menu);
        return open(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void stepUpAsksForThePasswordAndTellsTheWaitingCallback() throws Exception {
        List<String> ends = new ArrayList<>();
        NavigationActivity2 host = openStepUp(ends);
        assertFalse(host.findViewById(R.id.sign_on_user_id).isShown());
        ((EditText) host.findViewById(R.id.sign_on_password)).setText("pw-2");
        host.findViewById(R.id.toolbar_continue).performClick();

        AuthTestSupport.await(() -> !ends.isEmpty());
        assertEquals(List.of("success"), ends);
        assertTrue(host.isFinishing());
    }

    @Test
    public void cancellingTheStepUpTellsTheCallback() {
        List<String> ends = new ArrayList<>();
        NavigationActivity2 host = openStepUp(ends);
        host.findViewById(R.id.toolbar_cancel).performClick();
        assertEquals(List.of("cancel"), ends);
        assertTrue(host.isFinishing());
    }
}
