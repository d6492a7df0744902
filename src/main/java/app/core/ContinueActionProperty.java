/*
 * Reflective handle for a mutable property named continueAction on the ActionHost passed at
 * construction. Reading it calls ActionHost.getContinueAction, and writing it casts the value to
 * MenuItem and calls ActionHost.setContinueAction.
 */
package app.core;

import android.view.MenuItem;

import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

@Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 1, 15})
final class ContinueActionProperty extends MutablePropertyReference0 {
    ContinueActionProperty(ActionHost actionHost) {
        super(actionHost);
    }

    @Override
    @Nullable
    public Object get() {
        return ActionHost.getContinueAction((ActionHost) this.receiver);
    }

    @Override
    public void set(@Nullable Object obj) {
        // A null value passes through, while a value that is not a MenuItem throws
        // ClassCastException at this cast.
        ActionHost.setContinueAction((ActionHost) this.receiver, (MenuItem) obj);
    }

    @Override
    public String getName() {
        return "continueAction";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ActionHost.class);
    }

    @Override
    public String getSignature() {
        return "getContinueAction()Landroid/view/MenuItem;";
    }
}
