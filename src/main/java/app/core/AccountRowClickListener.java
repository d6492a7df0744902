/*
 * Click listener that passes the clicked view to onAccountClicked on the fragment it was built
 * with.
 */
package app.core;

import android.view.View;

/**
 * Forwards every click to the owning PayCardFormFragment, passing the clicked view.
 */
class AccountRowClickListener implements View.OnClickListener {
    private final PayCardFormFragment owner;

    public AccountRowClickListener(PayCardFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.onAccountClicked(view);
    }
}
