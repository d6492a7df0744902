/*
 * Launches the bootstrap activity under Robolectric with the bank server running, builds the
 * activity the launcher started from its own intent, and prints that screen's visible text
 * followed by its options menu. Nothing is asserted; the printed lines are the result.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetec.mbank.app.ui.support.MBankBootstrapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.stubs.BankStubServer;

/**
 * Starts the app under Robolectric with the stub server running: opens the launcher, follows it to
 * the screen it opens and prints what that screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BankStubServer.start();
        Activity launcher = Robolectric.buildActivity(MBankBootstrapActivity.class).setup().get();
        // The launcher must have started an activity during setup; if it did not, next is null and
        // the following line throws.
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        System.out.println("Launcher opened " + next.getComponent().getClassName());
        // The class is loaded by the name in the intent, so whatever screen the launcher picks can
        // be built, and the same intent is passed in so that screen sees its extras.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        Activity screen = controller.get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // The shadow returns the options menu created for the activity, or null when none exists,
        // in which case nothing more is printed.
        Menu menu = shadow.getOptionsMenu();
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("  menu: " + menu.getItem(i).getTitle()
                        + (menu.getItem(i).isVisible() ? "" : " (hidden)"));
            }
        }
    }

    /**
     * Prints text depth-first in child order; the indent is passed on unchanged, so every line has
     * the same indent whatever its depth.
     */
    static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped with its whole subtree, so children of an
        // INVISIBLE or GONE parent never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons and edit fields print too, since they extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
