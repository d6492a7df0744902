/*
 * Base activity whose subclasses call prepareSession to mark the shared session manager as active.
 */
package app.core;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's activities. */
public class BaseActivity extends AppCompatActivity {

    /** Marks the signed-on session in use by this screen. */
    protected void prepareSession() {
        SessionManager.getInstance().setActive(true);
    }
}
