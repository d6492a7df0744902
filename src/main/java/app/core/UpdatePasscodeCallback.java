package app.core;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0!\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0014\u0010\u0003\u001a\u00020\u00042\n\u0010\u0005\u001a\u00060\u0006j\u0002`\u0007H\u0016J\u0010\u0010\b\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\u0002H\u0016\u00a8\u0006\n", d2 = {"com/lanmetec/mbank/app/ui/support/settings/passcode/MBankPasscodeSettingManager$updatePasscode$1", "Lcom/lanmetec/cpf/core/async/Callback;", "Lcom/lanmetec/cpas/device/model/response/DevicePasscodeResponse;", "onFailure", "", "e", "Ljava/lang/Exception;", "Lkotlin/Exception;", "onSuccess", "result", "mbank-core-ui_release"}, k = 1, mv = {1, 1, 15})
public final class UpdatePasscodeCallback implements Callback<DevicePasscodeResponse> {
    final Function1 success;
    final Function1 failure;

    UpdatePasscodeCallback(Function1 success, Function1 failure) {
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void onSuccess(@NotNull DevicePasscodeResponse result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        PasscodeSettings passcode = result.getPasscode();
        Intrinsics.checkExpressionValueIsNotNull(passcode, "result.passcode");
        this.success.invoke(passcode);
    }

    @Override
    public void onError(@NotNull Exception e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.failure.invoke(e);
    }
}
