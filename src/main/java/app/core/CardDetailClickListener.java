/*
 * Forwards every click on its view to the CardDetailScreen given at construction, passing the
 * clicked view through unchanged.
 */
package app.core;

import android.view.View;

class CardDetailClickListener implements View.OnClickListener {
    private final CardDetailScreen screen;

    public CardDetailClickListener(CardDetailScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        this.screen.onClick(v);
    }
}
