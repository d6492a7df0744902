/*
 * Lets a row send its taps to PayCardFormFragment.onFrequencyClicked, passing the tapped view. The
 * fragment stays referenced as long as the view holds this listener.
 */
package app.core;

import android.view.View;

/**
 * Forwards taps on the row it is attached to to the fragment's onFrequencyClicked.
 */
class FrequencyClickListener implements View.OnClickListener {

    private final PayCardFormFragment fragment;

    public FrequencyClickListener(PayCardFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onFrequencyClicked(view);
    }
}
