package app.core;

import com.lanmetec.mbank.app.ui.support.settings.SettingException;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004J9\u0010\u000f\u001a\u00020\u00102\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00100\u00122!\u0010\u0013\u001a\u001d\u0012\u0013\u0012\u00110\u0015\u00a2\u0006\f\b\u0016\u0012\b\b\u0017\u0012\u0004\b\b(\u0018\u0012\u0004\u0012\u00020\u00100\u0014H\u0016JA\u0010\u0019\u001a\u00020\u00102\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00100\u00122!\u0010\u0013\u001a\u001d\u0012\u0013\u0012\u00110\u0015\u00a2\u0006\f\b\u0016\u0012\b\b\u0017\u0012\u0004\b\b(\u0018\u0012\u0004\u0012\u00020\u00100\u00142\u0006\u0010\u001a\u001a\u00020\bH\u0016JV\u0010\u001b\u001a\u00020\u00102\u0006\u0010\u001c\u001a\u00020\u001d2!\u0010\u0011\u001a\u001d\u0012\u0013\u0012\u00110\u001d\u00a2\u0006\f\b\u0016\u0012\b\b\u0017\u0012\u0004\b\b(\u001e\u0012\u0004\u0012\u00020\u00100\u00142!\u0010\u0013\u001a\u001d\u0012\u0013\u0012\u00110\u0015\u00a2\u0006\f\b\u0016\u0012\b\b\u0017\u0012\u0004\b\b(\u0018\u0012\u0004\u0012\u00020\u00100\u0014H\u0016J9\u0010\u001f\u001a\u00020\u00102\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00100\u00122!\u0010\u0013\u001a\u001d\u0012\u0013\u0012\u00110\u0015\u00a2\u0006\f\b\u0016\u0012\b\b\u0017\u0012\u0004\b\b(\u0018\u0012\u0004\u0012\u00020\u00100\u0014H\u0016JV\u0010 \u001a\u00020\u00102\u0006\u0010\u001c\u001a\u00020\u001d2!\u0010\u0011\u001a\u001d\u0012\u0013\u0012\u00110\u001d\u00a2\u0006\f\b\u0016\u0012\b\b\u0017\u0012\u0004\b\b(\u001e\u0012\u0004\u0012\u00020\u00100\u00142!\u0010\u0013\u001a\u001d\u0012\u0013\u0012\u00110\u0015\u00a2\u0006\f\b\u0016\u0012\b\b\u0017\u0012\u0004\b\b(\u0018\u0012\u0004\u0012\u00020\u00100\u0014H\u0016J\u0006\u0010!\u001a\u00020\"JR\u0010#\u001a\u00020\u00102!\u0010\u0011\u001a\u001d\u0012\u0013\u0012\u00110\u001d\u00a2\u0006\f\b\u0016\u0012\b\b\u0017\u0012\u0004\b\b(\u001c\u0012\u0004\u0012\u00020\u00100\u00142%\u0010\u0013\u001a!\u0012\u0017\u0012\u00150$j\u0002`%\u00a2\u0006\f\b\u0016\u0012\b\b\u0017\u0012\u0004\b\b(&\u0012\u0004\u0012\u00020\u00100\u0014H\u0016JZ\u0010'\u001a\u00020\u00102\u0006\u0010\u001c\u001a\u00020\u001d2!\u0010\u0011\u001a\u001d\u0012\u0013\u0012\u00110\u001d\u00a2\u0006\f\b\u0016\u0012\b\b\u0017\u0012\u0004\b\b(\u001c\u0012\u0004\u0012\u00020\u00100\u00142%\u0010\u0013\u001a!\u0012\u0017\u0012\u00150$j\u0002`%\u00a2\u0006\f\b\u0016\u0012\b\b\u0017\u0012\u0004\b\b(&\u0012\u0004\u0012\u00020\u00100\u0014H\u0016R\u0013\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R$\u0010\t\u001a\u00020\b2\u0006\u0010\u0007\u001a\u00020\b8V@VX\u0096\u000e\u00a2\u0006\f\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u0014\u0010\r\u001a\u00020\b8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\r\u0010\nR\u0014\u0010\u000e\u001a\u00020\b8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u000e\u0010\n\u00a8\u0006(", d2 = {"Lcom/lanmetec/mbank/app/ui/support/settings/passcode/MBankPasscodeSettingManager;", "Lcom/lanmetec/mbank/app/ui/support/settings/passcode/PasscodeSettingManager;", "deviceService", "Lcom/lanmetec/cpas/device/service/DeviceService;", "(Lcom/lanmetec/cpas/device/service/DeviceService;)V", "getDeviceService", "()Lcom/lanmetec/cpas/device/service/DeviceService;", "value", "", "isEnabledByUser", "()Z", "setEnabledByUser", "(Z)V", "isFeatureAccessible", "isFeatureVisible", "checkStatus", "", "success", "Lkotlin/Function0;", "failure", "Lkotlin/Function1;", "Lcom/lanmetec/mbank/app/ui/support/settings/SettingException;", "Lkotlin/ParameterName;", "name", "error", "disable", "locally", "disablePasscode", "passcode", "Lcom/lanmetec/cpas/device/model/entity/Passcode;", "responsePasscode", "enable", "enablePasscode", "getInstallId", "", "loadPasscode", "Ljava/lang/Exception;", "Lkotlin/Exception;", "exception", "updatePasscode", "mbank-core-ui_release"}, k = 1, mv = {1, 1, 15})
public final class MBankPasscodeSettingManager implements PasscodeSettingManager {

    @Nullable
    private final DeviceService deviceService;

    public MBankPasscodeSettingManager(@Nullable DeviceService deviceService) {
        this.deviceService = deviceService;
    }

    @Nullable
    public final DeviceService getDeviceService() {
        return this.deviceService;
    }

    @Override
    public boolean isEnabledByUser() {
        return ConfigManager.getInstance().getBoolean("mbank.authentication.passcode", false);
    }

    @Override
    public void setEnabledByUser(boolean enabled) {
        ConfigManager.getInstance().setBoolean("mbank.authentication.passcode", enabled);
    }

    @Override
    public boolean isFeatureAccessible() {
        return AccessManager.getInstance().hasAccess("passcode") && AccessManager.getInstance().isEnabled();
    }

    @Override
    public boolean isFeatureVisible() {
        AccessManager accessManager = AccessManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(accessManager, "AccessManager.getInstance()");
        return accessManager.isEnabled() && (AccessManager.getInstance().hasAccess("passcode") || AccessManager.getInstance().isAvailable("passcode"));
    }

    @Override
    public void checkStatus(@NotNull Function0<Unit> success, @NotNull Function1<? super SettingException, Unit> failure) {
        Intrinsics.checkParameterIsNotNull(success, "success");
        Intrinsics.checkParameterIsNotNull(failure, "failure");
        success.invoke();
    }

    @Override
    public void enablePasscode(@NotNull PasscodeSettings passcode, @NotNull Function1<? super PasscodeSettings, Unit> success, @NotNull Function1<? super SettingException, Unit> failure) {
        Intrinsics.checkParameterIsNotNull(passcode, "passcode");
        Intrinsics.checkParameterIsNotNull(success, "success");
        Intrinsics.checkParameterIsNotNull(failure, "failure");
        passcode.setStatus(PasscodeSettings.PasscodeStatus.enabled);
        // Stores the user flag once the server accepted the change, then hands on the returned passcode.
        final class EnablePasscodeResponseHandler extends Lambda<Unit> implements Function1<PasscodeSettings, Unit> {
            private final Function1<? super PasscodeSettings, Unit> onSuccess;

            EnablePasscodeResponseHandler(Function1<? super PasscodeSettings, Unit> onSuccess) {
                super(1);
                this.onSuccess = onSuccess;
            }

            @Override
            public Unit invoke(PasscodeSettings responsePasscode) {
                MBankPasscodeSettingManager.this.setEnabledByUser(true);
                onSuccess.invoke(responsePasscode);
                return Unit.INSTANCE;
            }
        }
        updatePasscode(passcode, new EnablePasscodeResponseHandler(success), new EnablePasscodeErrorMapper(failure));
    }

    @Override
    public void disablePasscode(@NotNull PasscodeSettings passcode, @NotNull Function1<? super PasscodeSettings, Unit> success, @NotNull Function1<? super SettingException, Unit> failure) {
        Intrinsics.checkParameterIsNotNull(passcode, "passcode");
        Intrinsics.checkParameterIsNotNull(success, "success");
        Intrinsics.checkParameterIsNotNull(failure, "failure");
        passcode.setStatus(PasscodeSettings.PasscodeStatus.disabled);
        // Clears the user flag once the server accepted the change, then hands on the returned passcode.
        final class DisablePasscodeResponseHandler extends Lambda<Unit> implements Function1<PasscodeSettings, Unit> {
            private final Function1<? super PasscodeSettings, Unit> onSuccess;

            DisablePasscodeResponseHandler(Function1<? super PasscodeSettings, Unit> onSuccess) {
                super(1);
                this.onSuccess = onSuccess;
            }

            @Override
            public Unit invoke(PasscodeSettings responsePasscode) {
                MBankPasscodeSettingManager.this.setEnabledByUser(false);
                onSuccess.invoke(responsePasscode);
                return Unit.INSTANCE;
            }
        }
        updatePasscode(passcode, new DisablePasscodeResponseHandler(success), new DisablePasscodeErrorMapper(failure));
    }

    @Override
    public void enable(@NotNull Function0<Unit> success, @NotNull Function1<? super SettingException, Unit> failure) {
        Intrinsics.checkParameterIsNotNull(success, "success");
        Intrinsics.checkParameterIsNotNull(failure, "failure");
        PasscodeSettings passcodeSettings = new PasscodeSettings();
        passcodeSettings.setStatus(PasscodeSettings.PasscodeStatus.enabled);
        // The returned passcode is ignored; only the user flag is stored.
        final class EnableLocallyResponseHandler extends Lambda<Unit> implements Function1<PasscodeSettings, Unit> {
            private final Function0<Unit> onSuccess;

            EnableLocallyResponseHandler(Function0<Unit> onSuccess) {
                super(1);
                this.onSuccess = onSuccess;
            }

            @Override
            public Unit invoke(PasscodeSettings responsePasscode) {
                MBankPasscodeSettingManager.this.setEnabledByUser(true);
                onSuccess.invoke();
                return Unit.INSTANCE;
            }
        }
        updatePasscode(passcodeSettings, new EnableLocallyResponseHandler(success), new EnableErrorMapper(failure));
    }

    @Override
    public void disable(@NotNull Function0<Unit> success, @NotNull Function1<? super SettingException, Unit> failure, boolean locally) {
        Intrinsics.checkParameterIsNotNull(success, "success");
        Intrinsics.checkParameterIsNotNull(failure, "failure");
        if (locally) {
            // Only the stored flag is cleared; the server is not contacted.
            setEnabledByUser(false);
            success.invoke();
            return;
        }
        PasscodeSettings passcodeSettings = new PasscodeSettings();
        passcodeSettings.setStatus(PasscodeSettings.PasscodeStatus.disabled);
        // The returned passcode is ignored; only the user flag is cleared.
        final class DisableLocallyResponseHandler extends Lambda<Unit> implements Function1<PasscodeSettings, Unit> {
            private final Function0<Unit> onSuccess;

            DisableLocallyResponseHandler(Function0<Unit> onSuccess) {
                super(1);
                this.onSuccess = onSuccess;
            }

            @Override
            public Unit invoke(PasscodeSettings responsePasscode) {
                MBankPasscodeSettingManager.this.setEnabledByUser(false);
                onSuccess.invoke();
                return Unit.INSTANCE;
            }
        }
        updatePasscode(passcodeSettings, new DisableLocallyResponseHandler(success), new DisableLocallyErrorMapper(failure));
    }

    @Override
    public void loadPasscode(@NotNull Function1<? super PasscodeSettings, Unit> success, @NotNull Function1<? super Exception, Unit> failure) {
        Intrinsics.checkParameterIsNotNull(success, "success");
        Intrinsics.checkParameterIsNotNull(failure, "failure");
        DeviceService deviceService = this.deviceService;
        if (deviceService != null) {
            deviceService.loadPasscode(getInstallId(), new LoadPasscodeCallback(success, failure));
        }
    }

    @Override
    public void updatePasscode(@NotNull PasscodeSettings passcode, @NotNull Function1<? super PasscodeSettings, Unit> success, @NotNull Function1<? super Exception, Unit> failure) {
        Intrinsics.checkParameterIsNotNull(passcode, "passcode");
        Intrinsics.checkParameterIsNotNull(success, "success");
        Intrinsics.checkParameterIsNotNull(failure, "failure");
        DeviceService deviceService = this.deviceService;
        if (deviceService != null) {
            deviceService.updatePasscode(getInstallId(), passcode, new UpdatePasscodeCallback(success, failure));
        }
    }

    @NotNull
    public final String getInstallId() {
        String installId = AppInfo.getInstallId();
        Intrinsics.checkExpressionValueIsNotNull(installId, "AppUtils.getInstallId()");
        return installId;
    }
}
