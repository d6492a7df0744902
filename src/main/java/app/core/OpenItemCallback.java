/*
 * Bound to one fragment and one entry. Success opens the entry through the fragment; an error is
 * shown through ErrorNotifier.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

/** Opens a recent-activity entry once access to it is given; a refusal is told as an error. */
final class OpenItemCallback implements Callback<String> {
    private final RecentActivityFragment fragment;
    private final RecentItem item;

    OpenItemCallback(RecentActivityFragment fragment, RecentItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSuccess(String feature) {
        fragment.openItem(item);
    }

    @Override
    public void onError(Exception e) {
        FragmentActivity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, and the error is then dropped.
        if (activity != null) {
            ErrorNotifier.show(activity, e);
        }
    }
}
