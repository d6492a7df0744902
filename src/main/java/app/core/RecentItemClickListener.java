/*
 * Adapts AdapterView's item-click callback to the fragment: every tap is passed on unchanged to
 * RecentActivityFragment.onItemClicked with the same four arguments.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

/** Hands a tap on a recent-activity entry to its fragment. */
final class RecentItemClickListener implements AdapterView.OnItemClickListener {
    private final RecentActivityFragment fragment;

    RecentItemClickListener(RecentActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemClicked(parent, view, position, id);
    }
}
