/*
 * Tests Navigator and the screens it opens. The tests cover a plugin selection list handing its
 * choice back to the opener, and the host passing back-results to its fragment. They also check
 * back presses deferred to a listener, the task menu, and the developer config panel's reset. Each
 * screen is reached by navigating from NavigationActivity and building the host from the recorded
 * intent.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** A hosted screen that keeps the results it is handed. */
    public static class ResultFragment extends BaseFragment implements ResultListener {
        String fromId;
        Object result;

        @Override
        public void onBackResult(String fromId, Object result) {
            this.fromId = fromId;
            this.result = result;
        }

        @Override
        public void onFlowResult(String flowId, Object result) {
        }
    }

    /**
     * Returns the intent Navigator started from the given activity; tests build the next screen
     * from it.
     */
    private static Intent navigateFrom(android.app.Activity from, String key, Object data) {
        Navigator.navigate(key, from, data);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void pluginListChoiceGoesBackToTheScreenThatOpenedIt() {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        PluginItem second = new PluginItem("Second", "2");
        // The input starts with "Second" selected, so its row shows as checked. Tapping row 0 must
        // switch the same input object to "First".
        SelectionInput input = new SelectionInput(Arrays.asList(new PluginItem("First", "1"), second), second);
        Intent intent = navigateFrom(menu, "plugin.list", input);

        NavigationActivity2 host = Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();
        assertEquals("Select", host.getSupportActionBar().getTitle());
        ListView list = host.findViewById(R.id.plugin_list);
        // Measuring and laying out the list creates its child views, so getChildAt(0) has a view
        // to pass to the click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(((android.widget.CheckedTextView) list.getAdapter().getView(1, null, list)).isChecked());
        list.performItemClick(list.getChildAt(0), 0, 0);

        assertEquals("1", input.getSelected().getValue());
        assertTrue(host.isFinishing());
        Intent back = shadowOf(host).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), back.getComponent().getClassName());
        // The return intent names the key that was opened as FROM_ID, so the opener can tell which
        // screen answered.
        assertEquals("plugin.list", back.getStringExtra(Navigator.FROM_ID));
        // With a null id, resolveResult gives back the very SelectionInput passed in, which the
        // assertSame check enforces.
        assertSame(input, Navigator.resolveResult(null));
    }

    @Test
    public void hostHandsBackResultsAndLetsTheBackListenerDecide() {
        // Registers a target "results" that hosts ResultFragment in flow "f". The '$' is the
        // binary name of the nested class.
        PluginRegistry.getInstance().registerConfig(new Gson().fromJson("{type:'app.core.NavTarget', name:'results',"
                + " configuration:{fragmentName:'app.core.NavigationTest$ResultFragment', title:'Results', flowName:'f'}}",
                PluginDefinition.class));
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        NavigationActivity2 host = Robolectric.buildActivity(NavigationActivity2.class, navigateFrom(menu, "results", null)).setup().get();
        ResultFragment fragment = (ResultFragment) host.getSupportFragmentManager().findFragmentById(R.id.CONTENT_CONTROL);

        // The flow result is stored before the intent arrives. onNewIntent with a target in flow
        // "f" and FROM_ID "step" then delivers "done" to the fragment's onBackResult.
        Navigator.setResult("f", "done");
        Intent result = new Intent().putExtra(Navigator.TARGET, Navigator.getTarget("results").inFlow("f"))
                .putExtra(Navigator.FROM_ID, "step");
        host.onNewIntent(result);
        assertEquals("step", fragment.fromId);
        assertEquals("done", fragment.result);

        // A listener returning true consumes the back press and the host stays open. With no
        // listener, back finishes the host.
        host.setBackListener(() -> true);
        host.onBackPressed();
        assertFalse(host.isFinishing());
        host.setBackListener(null);
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void taskMenuShowsItsItemsAndATapOpensTheItem() {
        // Registers one task menu item from JSON. The menu then shows its label in the first row,
        // which holds three children.
        PluginRegistry.getInstance().register(new Gson().fromJson("{key:'taskmenu', label:'Menu', iconName:'ic_task_item',"
                + " activeIconName:'ic_task_item_active'}", TaskMenuItem.class));
        TaskMenuActivity menu = Robolectric.buildActivity(TaskMenuActivity.class).setup().get();
        ViewGroup rows = menu.findViewById(R.id.QR_CODE_BUTTON_LABEL);
        View item = ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        assertEquals("Menu", ((TextView) item.findViewById(R.id.ACTIVITY_LOGIN)).getText().toString());
        assertEquals(3, ((ViewGroup) rows.getChildAt(0)).getChildCount());

        item.performClick();
        // Tapping the item starts TaskMenuActivity again.
        assertEquals(TaskMenuActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configPanelOpensFromTheMenuAndResetDropsEditedValues() {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // As in the location tests, the menu item id is the hashCode of the key "config.panel".
        assertTrue(menu.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem("config.panel".hashCode())));
        NavigationActivity2 panel = Robolectric.buildActivity(NavigationActivity2.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals("Developer settings", panel.getSupportActionBar().getTitle());
        assertTrue(panel.findViewById(R.id.button_reset).isShown());

        TextView orgcode = field(panel.findViewById(R.id.CONTENT_CONTROL), "com.lanmetec.cpas.orgcode");
        TextView version = field(panel.findViewById(R.id.CONTENT_CONTROL), "com.lanmetec.cpas.app.version");
        orgcode.setText("otherbank");
        version.setText("9.9");
        // Editing the field writes the new value straight into ConfigManager, with no separate
        // save step.
        assertEquals("otherbank", ConfigManager.getInstance().getString("com.lanmetec.cpas.orgcode"));
        // Reset shows a toast and puts both fields back to their defaults, "mbank" and "1.0".
        // ConfigManager holds the default again too.
        panel.findViewById(R.id.button_reset).performClick();
        assertEquals("Non-bootstrap properties and overrides reset", ShadowToast.getTextOfLatestToast());
        assertEquals("mbank", orgcode.getText().toString());
        assertEquals("1.0", version.getText().toString());
        assertEquals("1.0", ConfigManager.getInstance().getString("com.lanmetec.cpas.app.version"));
    }

    /** The edit field under the config panel's label. */
    private static TextView field(View view, String label) {
        // Searches depth-first for a TextView whose text equals the label, and returns its
        // parent's child at index 1. The field must therefore be the label's sibling at that
        // index. Returns null when no label matches.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return (TextView) ((ViewGroup) view.getParent()).getChildAt(1);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = field(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
