/*
 * Builds the developer panel by stacking the views of every registered config module, then the
 * control module, in a vertical layout inside a scroll view.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import io.palaima.debugdrawer.base.DebugModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The developer config panel, opened from the navigation menu: the debug-drawer modules of
 * DebugConfigRegistry, the config modules and then the control module, one under the other.
 */
public class ConfigPanelFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        // The list is copied, so adding the control module leaves the registry's own list
        // unchanged.
        List<DebugModule> modules = new ArrayList<>(DebugConfigRegistry.INSTANCE.getConfigModules());
        modules.add(DebugConfigRegistry.INSTANCE.getControlModule());
        for (DebugModule module : modules) {
            panel.addView(module.onCreateView(inflater, panel));
        }
        // A ScrollView takes a single child, which is why all modules sit inside the one layout.
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(panel);
        return scroll;
    }
}
