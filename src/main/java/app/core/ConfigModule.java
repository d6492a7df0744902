/*
 * Builds a debug-drawer section with a title and one editor per configuration key, and passes the
 * drawer's lifecycle calls on to those editors. Each key becomes a DevProperty from the dev store,
 * and the property's type picks the editor. The editor list is rebuilt on every onCreateView, so
 * reset and the lifecycle calls reach only the editors of the latest view. Before the first view
 * exists, those calls do nothing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.palaima.debugdrawer.base.DebugModuleAdapter;

import java.util.ArrayList;
import java.util.List;

/** Debug drawer module that shows a titled group of configuration properties for editing. */
public class ConfigModule extends DebugModuleAdapter {

    private final String name;
    private final List<String> keys;
    /**
     * This flag is handed unchanged to the dev store's getProperty for every key.
     */
    private final boolean bootstrap;
    private final List<ConfigAction> actions = new ArrayList<>();

    public ConfigModule(String name, List<String> keys, boolean bootstrap) {
        this.name = name;
        this.keys = keys;
        this.bootstrap = bootstrap;
    }

    public List<DevProperty> getProperties() {
        List<DevProperty> properties = new ArrayList<>();
        for (String key : keys) {
            // A new DevProperty is fetched for every key on every call.
            properties.add(DevPropertyStores.getDevStore().getProperty(key, bootstrap));
        }
        return properties;
    }

    /** Drops this module's overrides, forgets its properties and shows the values the store now holds. */
    public void reset() {
        for (String key : keys) {
            // Both the stored override and the dev store's copy are dropped, so the refreshed
            // editors show what the store returns afresh.
            ConfigManager.getInstance().remove(key);
            DevPropertyStores.getDevStore().remove(key);
        }
        for (ConfigAction action : actions) {
            action.onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(parent.getContext());
        title.setText(name);
        layout.addView(title);
        // Without this clear, a rebuilt view would leave the editors of earlier views in the list
        // as well.
        actions.clear();
        for (DevProperty property : getProperties()) {
            ConfigAction action = createAction(property);
            actions.add(action);
            layout.addView(action.getView(inflater, layout));
        }
        return layout;
    }

    static ConfigAction createAction(DevProperty property) {
        // Only case 1 of the type mapping gets a boolean editor; every other type, numbers
        // included, is edited as text.
        switch (PropertyTypeMapping.$EnumSwitchMapping$0[property.getType().ordinal()]) {
            case 1:
                return new BooleanConfigAction(property);
            default:
                return new StringConfigAction(property);
        }
    }

    @Override
    public void onOpened() {
        for (ConfigAction action : actions) action.onOpened();
    }

    @Override
    public void onClosed() {
        for (ConfigAction action : actions) action.onClosed();
    }

    @Override
    public void onResume() {
        for (ConfigAction action : actions) action.onResume();
    }

    @Override
    public void onPause() {
        for (ConfigAction action : actions) action.onPause();
    }

    @Override
    public void onStart() {
        for (ConfigAction action : actions) action.onStart();
    }

    @Override
    public void onStop() {
        for (ConfigAction action : actions) action.onStop();
    }
}
