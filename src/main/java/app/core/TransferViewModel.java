package app.core;

import java.util.Arrays;

@ie(ˊ = {1, 0, 3}, ˋ = {"Lcom/lanmetec/mbank/transfer/ui/TransferViewModel;", "Lcom/lanmetec/mbank/app/ui/support/view/navigation/BaseNavFragmentViewModel;", "()V", "REF_NUMBER", "", "disableTitleForTalkBack", "Lcom/lanmetec/mbank/app/ui/support/event/SingleLiveEvent;", "", "getDisableTitleForTalkBack", "()Lcom/lanmetec/mbank/app/ui/support/event/SingleLiveEvent;", "restoreTitleForTalkBack", "getRestoreTitleForTalkBack", "transfersErrorHandler", "Lcom/lanmetec/mbank/app/ui/support/view/navigation/BaseNavFragmentViewModel$ErrorHandler;", "getTransfersErrorHandler", "createPosAck", "Lcom/lanmetec/cpas/core/ui/model/PosAck;", "transferData", "Lcom/lanmetec/mbank/transfer/data/TransferData;", "mbank-transfer-ui_release"}, ˎ = 1, ˏ = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0016\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u0017\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0017\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\tR\u0017\u0010\f\u001a\b\u0012\u0004\u0012\u00020\r0\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\t\u00a8\u0006\u0013", ॱ = {1, 1, 15})
public class TransferViewModel extends DialogState {
    private final String refPrefix = "Ref # ";
    @aNH
    private final SingleLiveEvent2<DialogState.Result> resultLiveData = new SingleLiveEvent2<>();
    @aNH
    private final SingleLiveEvent2<je> disableTitleLiveData = new SingleLiveEvent2<>();
    @aNH
    private final SingleLiveEvent2<je> restoreTitleLiveData = new SingleLiveEvent2<>();

    @aNH
    public final SingleLiveEvent2<DialogState.Result> getResultLiveData() {
        return this.resultLiveData;
    }

    @aNH
    public final SingleLiveEvent2<je> getDisableTitleLiveData() {
        return this.disableTitleLiveData;
    }

    @aNH
    public final SingleLiveEvent2<je> getRestoreTitleLiveData() {
        return this.restoreTitleLiveData;
    }

    @aNH
    public final Confirmation createConfirmation(@aNH TransferData transferData) {
        oD.ʽ(transferData, "transferData");
        boolean isScheduled = ConfigManager.getInstance().getBoolean("mbank.transfer.scheduled.transfer.enabled", true);
        this.restoreTitleLiveData.fire();
        UpdateTransferRequest request = transferData.getRequest();
        Confirmation confirmation = new Confirmation(LocalizedStrings.localize("lang.transfer.message.transferScheduledSuccess", "Your transfer was successfully scheduled."));
        StringBuilder buffer = new StringBuilder();
        if (isScheduled) {
            pi stringCompanion = pi.ॱ;
            String localize = LocalizedStrings.localize("lang.transfer.message.transferDataConfirmationNoReference", "Transfer %s from %s to %s on %s");
            oD.ˎ(localize, "LocalizedStrings.L(\"lang.transfer.me\u2026 %s from %s to %s on %s\")");
            String format = String.format(localize, Arrays.copyOf(new Object[]{request.getAmount(), transferData.getFromAccount().getDisplayName(), transferData.getToAccount().getDisplayName(), request.getDate()}, 4));
            oD.ˎ(format, "java.lang.String.format(format, *args)");
            buffer.append(format);
        } else {
            pi stringCompanion = pi.ॱ;
            String localize2 = LocalizedStrings.localize("lang.transfer.message.transferDataConfirmationNoDate", "Transfer %s from %s to %s");
            oD.ˎ(localize2, "LocalizedStrings.L(\"lang.transfer.me\u2026ansfer %s from %s to %s\")");
            String format2 = String.format(localize2, Arrays.copyOf(new Object[]{request.getAmount(), transferData.getFromAccount().getDisplayName(), transferData.getToAccount().getDisplayName()}, 3));
            oD.ˎ(format2, "java.lang.String.format(format, *args)");
            buffer.append(format2);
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
