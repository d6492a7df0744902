/*
 * Adapts a click to PayCardFormFragment. The fragment is fixed at construction and receives each
 * tapped view unchanged through onAmountClicked.
 */
package app.core;

import android.view.View;

/**
 * Forwards taps on the row it is attached to to the fragment's onAmountClicked.
 */
class AmountClickListener implements View.OnClickListener {

    private final PayCardFormFragment fragment;

    public AmountClickListener(PayCardFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAmountClicked(view);
    }
}
