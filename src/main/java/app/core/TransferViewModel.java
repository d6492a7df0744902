package app.core;

import java.util.Arrays;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d2 = {"Lcom/lanmetec/mbank/transfer/ui/TransferViewModel;", "Lcom/lanmetec/mbank/app/ui/support/view/navigation/BaseNavFragmentViewModel;", "()V", "REF_NUMBER", "", "disableTitleForTalkBack", "Lcom/lanmetec/mbank/app/ui/support/event/SingleLiveEvent;", "", "getDisableTitleForTalkBack", "()Lcom/lanmetec/mbank/app/ui/support/event/SingleLiveEvent;", "restoreTitleForTalkBack", "getRestoreTitleForTalkBack", "transfersErrorHandler", "Lcom/lanmetec/mbank/app/ui/support/view/navigation/BaseNavFragmentViewModel$ErrorHandler;", "getTransfersErrorHandler", "createPosAck", "Lcom/lanmetec/cpas/core/ui/model/PosAck;", "transferData", "Lcom/lanmetec/mbank/transfer/data/TransferData;", "mbank-transfer-ui_release"}, k = 1, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0016\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u0017\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0017\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\tR\u0017\u0010\f\u001a\b\u0012\u0004\u0012\u00020\r0\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\t\u00a8\u0006\u0013", mv = {1, 1, 15})
public class TransferViewModel extends DialogState {
    private final String refPrefix = "Ref # ";
    @NotNull
    private final SingleLiveEvent<DialogState.Result> resultLiveData = new SingleLiveEvent<>();
    @NotNull
    private final SingleLiveEvent<Unit> disableTitleLiveData = new SingleLiveEvent<>();
    @NotNull
    private final SingleLiveEvent<Unit> restoreTitleLiveData = new SingleLiveEvent<>();

    @NotNull
    public final SingleLiveEvent<DialogState.Result> getResultLiveData() {
        return this.resultLiveData;
    }

    @NotNull
    public final SingleLiveEvent<Unit> getDisableTitleLiveData() {
        return this.disableTitleLiveData;
    }

    @NotNull
    public final SingleLiveEvent<Unit> getRestoreTitleLiveData() {
        return this.restoreTitleLiveData;
    }

    @NotNull
    public final SuccessScreen createConfirmation(@NotNull TransferData transferData) {
        Intrinsics.checkParameterIsNotNull(transferData, "transferData");
        boolean isScheduled = ConfigManager.getInstance().getBoolean("mbank.transfer.scheduled.transfer.enabled", true);
        this.restoreTitleLiveData.call();
        UpdateTransferRequest request = transferData.getRequest();
        SuccessScreen confirmation = new SuccessScreen(LocalizedStrings.localize("lang.transfer.message.transferScheduledSuccess", "Your transfer was successfully scheduled."));
        StringBuilder buffer = new StringBuilder();
        if (isScheduled) {
            String localize = LocalizedStrings.localize("lang.transfer.message.transferDataConfirmationNoReference", "Transfer %s from %s to %s on %s");
            Intrinsics.checkExpressionValueIsNotNull(localize, "LocalizedStrings.L(\"lang.transfer.me\u2026 %s from %s to %s on %s\")");
            String format = String.format(localize, Arrays.copyOf(new Object[]{request.getAmount(), transferData.getFromAccount().getName(), transferData.getToAccount().getName(), request.getDate()}, 4));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            buffer.append(format);
        } else {
            String localize = LocalizedStrings.localize("lang.transfer.message.transferDataConfirmationNoDate", "Transfer %s from %s to %s");
            Intrinsics.checkExpressionValueIsNotNull(localize, "LocalizedStrings.L(\"lang.transfer.me\u2026ansfer %s from %s to %s\")");
            String format = String.format(localize, Arrays.copyOf(new Object[]{request.getAmount(), transferData.getFromAccount().getName(), transferData.getToAccount().getName()}, 3));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            buffer.append(format);
        }
        if (!ConfigManager.getInstance().getBoolean("mbank.common.transaction.detail.hide.refnum", false) && transferData.getRequest().getTransferId() != null) {
            buffer.append(" ");
            buffer.append(this.refPrefix);
            buffer.append(transferData.getRequest().getTransferId());
        }
        confirmation.setMessage(buffer.toString());
        confirmation.setTransferData(transferData);
        return confirmation;
    }
}
