package app.core;

import android.view.View;

/**
 * Forwards every click to the owning PayCardFormFragment, passing the clicked view.
 */
class ViewClickHandler2 implements View.OnClickListener {
    private final PayCardFormFragment owner;

    public ViewClickHandler2(PayCardFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.onAccountClicked(view);
    }
}
