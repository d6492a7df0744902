/*
 * Click listener that forwards each click, with its view, to the fragment's onUntilClicked, which
 * asks the presenter for the next step.
 */
package app.core;

import android.view.View;

class ApproveClickListener implements View.OnClickListener {

    private final PayCardFormFragment fragment;

    public ApproveClickListener(PayCardFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onUntilClicked(view);
    }
}
