package app.core;

import android.view.MenuItem;

/**
 * Property reference for ActionHost's continueAction, resolved against the receiver object.
 */
@ie(ˊ = {1, 0, 3}, ˎ = 3, ॱ = {1, 1, 15})
final class ContinueActionProperty extends oN {
    ContinueActionProperty(ActionHost actionHost) {
        super(actionHost);
    }

    @Override
    @aNF
    public Object get() {
        // The receiver must be an ActionHost, or the cast throws.
        return ActionHost.getContinueAction((ActionHost) this.receiver);
    }

    @Override
    public void set(@aNF Object obj) {
        // Values that are not a MenuItem throw ClassCastException.
        ActionHost.setContinueAction((ActionHost) this.receiver, (MenuItem) obj);
    }

    @Override
    public String getName() {
        return "continueAction";
    }

    @Override
    public qw getOwner() {
        return pe.ˊ(ActionHost.class);
    }

    @Override
    public String getSignature() {
        return "getContinueAction()Landroid/view/MenuItem;";
    }
}
