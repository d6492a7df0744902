/*
 * Adapts the Callback interface to two optional Kotlin function values. On success, success is
 * invoked with no argument, and on failure error receives the exception; a null function is
 * skipped.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RegisterDeviceCallback implements Callback<Unit> {
    final Function0<Unit> success;
    final Function1<? super Exception, Unit> error;

    RegisterDeviceCallback(Function0<Unit> success, Function1<? super Exception, Unit> error) {
        this.success = success;
        this.error = error;
    }

    @Override
    public void onSuccess(@Nullable Unit result) {
        if (success != null) {
            success.invoke();
        }
    }
    
    @Override
    public void onError(@NotNull Exception e) {
        if (error != null) {
            error.invoke(e);
        }
    }
}
