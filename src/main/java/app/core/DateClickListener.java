/*
 * The fragment is fixed at construction, and onClick passes it the tapped view unchanged.
 */
package app.core;

import android.view.View;

/**
 * Forwards taps on the row it is attached to to the fragment's onDateClicked.
 */
class DateClickListener implements View.OnClickListener {

    private final PayCardFormFragment fragment;

    public DateClickListener(PayCardFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onDateClicked(view);
    }
}
