package com.priverio.ui.receipt.viewmodel.receiptdetail;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.priverio.core.data.model.SBReceiptEditDetail;
import com.priverio.rest.model.ReceiptDisplay;
import com.priverio.rest.model.SBReceiptDetailResponse;
import com.priverio.rest.model.SharedMetaData;
import com.priverio.rest.model.UserSubmittedData;
import com.priverio.ui.SingleLiveEvent;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d2 = {"Lcom/priverio/ui/receipt/viewmodel/receiptdetail/ReceiptDetailViewModel;", "Landroidx/lifecycle/AndroidViewModel;", "app", "Landroid/app/Application;", "(Landroid/app/Application;)V", "hasReceiptEditDisplayChanged", "Landroidx/lifecycle/LiveData;", "", "getHasReceiptEditDisplayChanged", "()Landroid/arch/lifecycle/LiveData;", "isReceiptDeleted", "Lcom/priverio/ui/receipt/viewmodel/receiptdetail/ReceiptDetailViewModel$ReceiptDeleteState;", "isReceiptDisplayLoading", "Lcom/priverio/ui/receipt/viewmodel/receiptdetail/ReceiptDetailViewModel$ReceiptLoadingState;", "isReceiptFavourited", "isReceiptUpdating", "Lcom/priverio/ui/receipt/viewmodel/receiptdetail/ReceiptDetailViewModel$ReceiptUpdateState;", "isReceiptValid", "liveReceiptDisplay", "Lcom/priverio/rest/model/ReceiptDisplay;", "getLiveReceiptDisplay", "liveReceiptEditDetail", "Lcom/priverio/core/data/model/SBReceiptEditDetail;", "getLiveReceiptEditDetail", "mHasReceiptEditDisplayChanged", "Landroidx/lifecycle/MutableLiveData;", "getMHasReceiptEditDisplayChanged", "()Landroid/arch/lifecycle/MutableLiveData;", "setMHasReceiptEditDisplayChanged", "(Landroid/arch/lifecycle/MutableLiveData;)V", "mIsReceiptDeleted", "getMIsReceiptDeleted", "setMIsReceiptDeleted", "mIsReceiptDisplayLoading", "getMIsReceiptDisplayLoading", "setMIsReceiptDisplayLoading", "mIsReceiptDisplayUpdating", "getMIsReceiptDisplayUpdating", "setMIsReceiptDisplayUpdating", "mIsReceiptFavourited", "getMIsReceiptFavourited", "setMIsReceiptFavourited", "mIsReceiptValid", "getMIsReceiptValid", "setMIsReceiptValid", "mLiveReceiptDisplay", "getMLiveReceiptDisplay", "setMLiveReceiptDisplay", "mLiveReceiptEditDetail", "getMLiveReceiptEditDetail", "setMLiveReceiptEditDetail", "mLoadedReceiptDetailResponse", "Lcom/priverio/rest/model/SBReceiptDetailResponse;", "getMLoadedReceiptDetailResponse", "setMLoadedReceiptDetailResponse", "mOnGoToNotesPressed", "Lcom/priverio/ui/SingleLiveEvent;", "Ljava/lang/Void;", "mOriginalReceiptDisplay", "getMOriginalReceiptDisplay", "()Lcom/priverio/rest/model/ReceiptDisplay;", "setMOriginalReceiptDisplay", "(Lcom/priverio/rest/model/ReceiptDisplay;)V", "mOriginalReceiptEditDetail", "getMOriginalReceiptEditDetail", "()Lcom/priverio/core/data/model/SBReceiptEditDetail;", "setMOriginalReceiptEditDetail", "(Lcom/priverio/core/data/model/SBReceiptEditDetail;)V", "onGoToNotesPressed", "getOnGoToNotesPressed", "()Lcom/priverio/ui/SingleLiveEvent;", "checkAmountValidity", "receiptEditDetail", "checkDateValidity", "checkMerchantValidity", "checkReceiptEditDetailChanges", "", "updatedReceiptEditDetail", "deleteReceipt", "receiptId", "", "getMerchantList", "", "retailerNameFilterText", "getReceiptDetail", "getReceiptEditDetail", "saveReceiptEditDetailChanges", "sbReceiptEditDetail", "saveReceiptMetaDataChanges", "userSubmittedData", "Lcom/priverio/rest/model/UserSubmittedData;", "sharedMetaData", "Lcom/priverio/rest/model/SharedMetaData;", "ReceiptDeleteState", "ReceiptLoadingState", "ReceiptUpdateState", "sensibill-sdk-ui_release"}, k = 1, d1 = {"\0\u0084\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u001a\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0012\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b&\u0018\u00002\u00020\u0001:\u0003]^_B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010G\u001a\u00020\u00072\b\u0010H\u001a\u0004\u0018\u00010\u0016H&J\u0012\u0010I\u001a\u00020\u00072\b\u0010H\u001a\u0004\u0018\u00010\u0016H&J\u0012\u0010J\u001a\u00020\u00072\b\u0010H\u001a\u0004\u0018\u00010\u0016H&J\u0012\u0010K\u001a\u00020L2\b\u0010M\u001a\u0004\u0018\u00010\u0016H&J\u0018\u0010N\u001a\n\u0012\u0004\u0012\u00020L\u0018\u00010\u00062\u0006\u0010O\u001a\u00020PH&J\u001e\u0010Q\u001a\u0010\u0012\f\u0012\n\u0012\u0004\u0012\u00020P\u0018\u00010R0\u00192\u0006\u0010S\u001a\u00020PH&J\u001a\u0010T\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00130\u00062\b\u0010O\u001a\u0004\u0018\u00010PH&J\u0018\u0010U\u001a\b\u0012\u0004\u0012\u00020\u00160\u00062\b\u0010O\u001a\u0004\u0018\u00010PH&J\u001c\u0010V\u001a\f\u0012\u0006\u0012\u0004\u0018\u00010\u0007\u0018\u00010\u00062\b\u0010W\u001a\u0004\u0018\u00010\u0016H&J.\u0010X\u001a\f\u0012\u0006\u0012\u0004\u0018\u00010\u0007\u0018\u00010\u00062\u0006\u0010O\u001a\u00020P2\b\u0010Y\u001a\u0004\u0018\u00010Z2\b\u0010[\u001a\u0004\u0018\u00010\\H&R\u0017\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u00068F\u00a2\u0006\u0006\u001a\u0004\b\b\u0010\tR\u0017\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00068F\u00a2\u0006\u0006\u001a\u0004\b\n\u0010\tR\u0017\u0010\f\u001a\b\u0012\u0004\u0012\u00020\r0\u00068F\u00a2\u0006\u0006\u001a\u0004\b\f\u0010\tR\u0017\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00070\u00068F\u00a2\u0006\u0006\u001a\u0004\b\u000e\u0010\tR\u0017\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00100\u00068F\u00a2\u0006\u0006\u001a\u0004\b\u000f\u0010\tR\u0017\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00070\u00068F\u00a2\u0006\u0006\u001a\u0004\b\u0011\u0010\tR\u0019\u0010\u0012\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00130\u00068F\u00a2\u0006\u0006\u001a\u0004\b\u0014\u0010\tR\u0019\u0010\u0015\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00160\u00068F\u00a2\u0006\u0006\u001a\u0004\b\u0017\u0010\tR \u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u00070\u0019X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR \u0010\u001e\u001a\b\u0012\u0004\u0012\u00020\u000b0\u0019X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\u001b\"\u0004\b \u0010\u001dR \u0010!\u001a\b\u0012\u0004\u0012\u00020\r0\u0019X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\u001b\"\u0004\b#\u0010\u001dR \u0010$\u001a\b\u0012\u0004\u0012\u00020\u00100\u0019X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010\u001b\"\u0004\b&\u0010\u001dR \u0010'\u001a\b\u0012\u0004\u0012\u00020\u00070\u0019X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010\u001b\"\u0004\b)\u0010\u001dR \u0010*\u001a\b\u0012\u0004\u0012\u00020\u00070\u0019X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010\u001b\"\u0004\b,\u0010\u001dR\"\u0010-\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00130\u0019X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b.\u0010\u001b\"\u0004\b/\u0010\u001dR\"\u00100\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00160\u0019X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b1\u0010\u001b\"\u0004\b2\u0010\u001dR\"\u00103\u001a\n\u0012\u0006\u0012\u0004\u0018\u0001040\u0019X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b5\u0010\u001b\"\u0004\b6\u0010\u001dR\u0014\u00107\u001a\b\u0012\u0004\u0012\u00020908X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010:\u001a\u0004\u0018\u00010\u0013X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b;\u0010<\"\u0004\b=\u0010>R\u001c\u0010?\u001a\u0004\u0018\u00010\u0016X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b@\u0010A\"\u0004\bB\u0010CR\u0017\u0010D\u001a\b\u0012\u0004\u0012\u000209088F\u00a2\u0006\u0006\u001a\u0004\bE\u0010F\u00a8\u0006`"}, mv = {1, 1, 15})
public abstract class ReceiptDetailViewModel extends AndroidViewModel {
    @Nullable
    private ReceiptDisplay mOriginalReceiptDisplay;
    @Nullable
    private SBReceiptEditDetail mOriginalReceiptEditDetail;
    @NotNull
    private MutableLiveData<SBReceiptDetailResponse> mLoadedReceiptDetailResponse = new MutableLiveData();
    @NotNull
    private MutableLiveData<ReceiptDisplay> mLiveReceiptDisplay = new MutableLiveData();
    @NotNull
    private MutableLiveData<Boolean> mIsReceiptFavourited = new MutableLiveData();
    @NotNull
    private MutableLiveData<ReceiptLoadingState> mIsReceiptDisplayLoading = new MutableLiveData();
    @NotNull
    private MutableLiveData<ReceiptUpdateState> mIsReceiptDisplayUpdating = new MutableLiveData();
    @NotNull
    private MutableLiveData<ReceiptDeleteState> mIsReceiptDeleted = new MutableLiveData();
    private final SingleLiveEvent<Void> mOnGoToNotesPressed = new SingleLiveEvent();
    @NotNull
    private MutableLiveData<SBReceiptEditDetail> mLiveReceiptEditDetail = new MutableLiveData();
    @NotNull
    private MutableLiveData<Boolean> mIsReceiptValid = new MutableLiveData();
    @NotNull
    private MutableLiveData<Boolean> mHasReceiptEditDisplayChanged = new MutableLiveData();

    public abstract boolean checkAmountValidity(@Nullable SBReceiptEditDetail receiptEditDetail);

    public abstract boolean checkDateValidity(@Nullable SBReceiptEditDetail receiptEditDetail);

    public abstract boolean checkMerchantValidity(@Nullable SBReceiptEditDetail receiptEditDetail);

    public abstract void checkReceiptEditDetailChanges(@Nullable SBReceiptEditDetail updatedReceiptEditDetail);

    @Nullable
    public abstract LiveData<Unit> deleteReceipt(@NotNull String receiptId);

    @NotNull
    public abstract MutableLiveData<List<String>> getMerchantList(@NotNull String retailerNameFilterText);

    @NotNull
    public abstract LiveData<ReceiptDisplay> getReceiptDetail(@Nullable String receiptId);

    @NotNull
    public abstract LiveData<SBReceiptEditDetail> getReceiptEditDetail(@Nullable String receiptId);

    @Nullable
    public abstract LiveData<Boolean> saveReceiptEditDetailChanges(@Nullable SBReceiptEditDetail sbReceiptEditDetail);

    @Nullable
    public abstract LiveData<Boolean> saveReceiptMetaDataChanges(@NotNull String receiptId, @Nullable UserSubmittedData userSubmittedData, @Nullable SharedMetaData sharedMetaData);

    public ReceiptDetailViewModel(@NotNull Application app) {
        super(app);
        this.mLoadedReceiptDetailResponse.setValue(null);
        this.mLiveReceiptDisplay.setValue(null);
        this.mIsReceiptFavourited.setValue(Boolean.valueOf(false));
        this.mIsReceiptDisplayLoading.setValue(ReceiptLoadingState.LOADING);
        this.mIsReceiptDisplayUpdating.setValue(ReceiptUpdateState.NOT_UPDATING);
        this.mIsReceiptDeleted.setValue(ReceiptDeleteState.NOT_DELETED);
        this.mLiveReceiptEditDetail.setValue(null);
        this.mIsReceiptValid.setValue(Boolean.valueOf(false));
        this.mHasReceiptEditDisplayChanged.setValue(Boolean.valueOf(false));
    }

    @NotNull
    protected final MutableLiveData<SBReceiptDetailResponse> getMLoadedReceiptDetailResponse() {
        return this.mLoadedReceiptDetailResponse;
    }

    protected final void setMLoadedReceiptDetailResponse(@NotNull MutableLiveData<SBReceiptDetailResponse> mutableLiveData) {
        this.mLoadedReceiptDetailResponse = mutableLiveData;
    }

    @Nullable
    protected final ReceiptDisplay getMOriginalReceiptDisplay() {
        return this.mOriginalReceiptDisplay;
    }

    protected final void setMOriginalReceiptDisplay(@Nullable ReceiptDisplay receiptDisplay) {
        this.mOriginalReceiptDisplay = receiptDisplay;
    }

    @NotNull
    protected final MutableLiveData<ReceiptDisplay> getMLiveReceiptDisplay() {
        return this.mLiveReceiptDisplay;
    }

    protected final void setMLiveReceiptDisplay(@NotNull MutableLiveData<ReceiptDisplay> mutableLiveData) {
        this.mLiveReceiptDisplay = mutableLiveData;
    }

    @NotNull
    public final LiveData<ReceiptDisplay> getLiveReceiptDisplay() {
        return this.mLiveReceiptDisplay;
    }

    @NotNull
    protected final MutableLiveData<Boolean> getMIsReceiptFavourited() {
        return this.mIsReceiptFavourited;
    }

    protected final void setMIsReceiptFavourited(@NotNull MutableLiveData<Boolean> mutableLiveData) {
        this.mIsReceiptFavourited = mutableLiveData;
    }

    @NotNull
    public final LiveData<Boolean> isReceiptFavourited() {
        return this.mIsReceiptFavourited;
    }

    @NotNull
    protected final MutableLiveData<ReceiptLoadingState> getMIsReceiptDisplayLoading() {
        return this.mIsReceiptDisplayLoading;
    }

    protected final void setMIsReceiptDisplayLoading(@NotNull MutableLiveData<ReceiptLoadingState> mutableLiveData) {
        this.mIsReceiptDisplayLoading = mutableLiveData;
    }

    @NotNull
    public final LiveData<ReceiptLoadingState> isReceiptDisplayLoading() {
        return this.mIsReceiptDisplayLoading;
    }

    @NotNull
    protected final MutableLiveData<ReceiptUpdateState> getMIsReceiptDisplayUpdating() {
        return this.mIsReceiptDisplayUpdating;
    }

    protected final void setMIsReceiptDisplayUpdating(@NotNull MutableLiveData<ReceiptUpdateState> mutableLiveData) {
        this.mIsReceiptDisplayUpdating = mutableLiveData;
    }

    @NotNull
    public final LiveData<ReceiptUpdateState> isReceiptUpdating() {
        return this.mIsReceiptDisplayUpdating;
    }

    @NotNull
    protected final MutableLiveData<ReceiptDeleteState> getMIsReceiptDeleted() {
        return this.mIsReceiptDeleted;
    }

    protected final void setMIsReceiptDeleted(@NotNull MutableLiveData<ReceiptDeleteState> mutableLiveData) {
        this.mIsReceiptDeleted = mutableLiveData;
    }

    @NotNull
    public final LiveData<ReceiptDeleteState> isReceiptDeleted() {
        return this.mIsReceiptDeleted;
    }

    @NotNull
    public final SingleLiveEvent<Void> getOnGoToNotesPressed() {
        return this.mOnGoToNotesPressed;
    }

    @Nullable
    protected final SBReceiptEditDetail getMOriginalReceiptEditDetail() {
        return this.mOriginalReceiptEditDetail;
    }

    protected final void setMOriginalReceiptEditDetail(@Nullable SBReceiptEditDetail receiptEditDetail) {
        this.mOriginalReceiptEditDetail = receiptEditDetail;
    }

    @NotNull
    protected final MutableLiveData<SBReceiptEditDetail> getMLiveReceiptEditDetail() {
        return this.mLiveReceiptEditDetail;
    }

    protected final void setMLiveReceiptEditDetail(@NotNull MutableLiveData<SBReceiptEditDetail> mutableLiveData) {
        this.mLiveReceiptEditDetail = mutableLiveData;
    }

    @NotNull
    public final LiveData<SBReceiptEditDetail> getLiveReceiptEditDetail() {
        return this.mLiveReceiptEditDetail;
    }

    @NotNull
    protected final MutableLiveData<Boolean> getMIsReceiptValid() {
        return this.mIsReceiptValid;
    }

    protected final void setMIsReceiptValid(@NotNull MutableLiveData<Boolean> mutableLiveData) {
        this.mIsReceiptValid = mutableLiveData;
    }

    @NotNull
    public final LiveData<Boolean> isReceiptValid() {
        return this.mIsReceiptValid;
    }

    @NotNull
    protected final MutableLiveData<Boolean> getMHasReceiptEditDisplayChanged() {
        return this.mHasReceiptEditDisplayChanged;
    }

    protected final void setMHasReceiptEditDisplayChanged(@NotNull MutableLiveData<Boolean> mutableLiveData) {
        this.mHasReceiptEditDisplayChanged = mutableLiveData;
    }

    @NotNull
    public final LiveData<Boolean> getHasReceiptEditDisplayChanged() {
        return this.mHasReceiptEditDisplayChanged;
    }

    @Metadata(bv = {1, 0, 3}, d2 = {"Lcom/priverio/ui/receipt/viewmodel/receiptdetail/ReceiptDetailViewModel$ReceiptUpdateState;", "", "(Ljava/lang/String;I)V", "NOT_UPDATING", "UPDATING", "UPDATED", "UPDATE_FAILED", "sensibill-sdk-ui_release"}, k = 1, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0006\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005j\u0002\b\u0006\u00a8\u0006\u0007"}, mv = {1, 1, 15})
    public enum ReceiptUpdateState {
        NOT_UPDATING,
        UPDATING,
        UPDATED,
        UPDATE_FAILED
    }

    @Metadata(bv = {1, 0, 3}, d2 = {"Lcom/priverio/ui/receipt/viewmodel/receiptdetail/ReceiptDetailViewModel$ReceiptLoadingState;", "", "(Ljava/lang/String;I)V", "LOADING", "LOADED", "LOAD_FAILED", "sensibill-sdk-ui_release"}, k = 1, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0005\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005\u00a8\u0006\u0006"}, mv = {1, 1, 15})
    public enum ReceiptLoadingState {
        LOADING,
        LOADED,
        LOAD_FAILED
    }

    @Metadata(bv = {1, 0, 3}, d2 = {"Lcom/priverio/ui/receipt/viewmodel/receiptdetail/ReceiptDetailViewModel$ReceiptDeleteState;", "", "(Ljava/lang/String;I)V", "NOT_DELETED", "DELETING", "DELETED", "DELETE_FAILED", "sensibill-sdk-ui_release"}, k = 1, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0006\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005j\u0002\b\u0006\u00a8\u0006\u0007"}, mv = {1, 1, 15})
    public enum ReceiptDeleteState {
        NOT_DELETED,
        DELETING,
        DELETED,
        DELETE_FAILED
    }
}
