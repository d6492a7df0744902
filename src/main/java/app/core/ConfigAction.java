/*
 * Lets a config drawer treat every row alike: a row supplies its view for a given parent and
 * receives the drawer's open, close, refresh and activity lifecycle events.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/** One row of a config module: its view and the drawer's lifecycle calls. */
public interface ConfigAction {
    View getView(LayoutInflater inflater, LinearLayout parent);

    void onOpened();

    void onClosed();

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void onRefresh();
}
