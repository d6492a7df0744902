/*
 * Wraps ReceiptRepository calls for one receipt's detail screen: loading it for display or
 * editing, saving edits or metadata, deleting it, and fetching merchant suggestions. Most
 * repository results arrive as a LiveData of a Pair holding a result and an SBError.
 * Transformations.map turns them into what the screen shows and, as a side effect, sets shared
 * state such as loading, favourite, update, delete and validity values. These side effects run
 * only while the returned LiveData is observed. For editing, getReceiptEditDetail sets the
 * baseline, checkReceiptEditDetailChanges compares later edits with it, and a save result clears
 * the changed flag.
 */
package com.priverio.ui.receipt.viewmodel.receiptdetail

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.priverio.core.data.model.SBReceiptEditDetail
import com.priverio.core.data.provider.ReceiptResponseUtil
import com.priverio.core.network.ReceiptRepository
import com.priverio.rest.SBError
import com.priverio.rest.model.ReceiptDisplay
import com.priverio.rest.model.SBReceiptDetail
import com.priverio.rest.model.SBReceiptDetailResponse
import com.priverio.rest.model.SharedMetaData
import com.priverio.rest.model.UserSubmittedData

class ReceiptDetailViewModelImpl(app: Application,
                                 private val mReceiptRepository: ReceiptRepository) : ReceiptDetailViewModel(app) {

    /**
     * Passed with every loaded response when it is turned into an SBReceiptEditDetail.
     */
    private val mDefaultCategoryCode = "shopping"

    /**
     * Returned unmapped, so unlike the other calls it sets no shared state.
     */
    override fun getMerchantList(retailerNameFilterText: String) : MutableLiveData<List<String>?> {
        return mReceiptRepository.getMerchantList(retailerNameFilterText)
    }

    /**
     * The mapped value is Unit, so observers learn the outcome from the delete state set by
     * updateReceiptDeleteReceiptState, not from the emitted value.
     */
    override fun deleteReceipt(receiptId: String): LiveData<Unit>? =
            Transformations.map(mReceiptRepository.deleteReceipt(receiptId)) {
                updateReceiptDeleteReceiptState(it)
            }

    override fun checkReceiptEditDetailChanges(detail: SBReceiptEditDetail?) {
        // Marks a change only for a receipt with a non-empty id that is not equal to the loaded
        // baseline. Reverting the edits does not set the flag back; only a save result in
        // updateReceipt does.
        if (!detail?.id.isNullOrEmpty() && detail != mOriginalReceiptEditDetail) {
            mHasReceiptEditDisplayChanged.value = true
        }
        // Validity is recomputed even when the changed flag is left alone, so a blank field
        // disables saving straight away.
        updateEditDetailValidity(detail)
    }

    override fun getReceiptDetail(receiptId: String?): LiveData<ReceiptDisplay?> {
        val receiptDetailResponse = mReceiptRepository.getReceiptDetailResponse(receiptId)
        // Loading and favourite state are set on every emission, including the early one with
        // neither response nor error, which maps to LOADING and a null display.
        return Transformations.map(receiptDetailResponse) {
            updateReceiptLoadingStatus(it)
            updateReceiptFavouriteStatus(it)

            val receiptDisplay = convertToReceiptDisplay(it)
            // mLiveReceiptDisplay is written only when the shown fields differ, but the mapped
            // display is returned either way.
            if (shouldUpdateReceiptDisplay(it.first?.receipt, mLoadedReceiptDetailResponse.value?.receipt)) {
                mLiveReceiptDisplay.value = receiptDisplay
            }
            return@map receiptDisplay
        }
    }

    override fun saveReceiptMetaDataChanges(receiptId: String,
                                            userSubmittedData: UserSubmittedData?,
                                            sharedMetaData: SharedMetaData?): LiveData<Boolean?>? {
        // Builds a partial request: only the id and whichever metadata argument is non-null are
        // assigned; a null argument leaves that property as SBReceiptDetail() created it.
        val request = SBReceiptDetail().apply {
            id = receiptId
            // Inside run, this is the SharedMetaData, so this@apply is needed to reach the
            // request.
            sharedMetaData?.run {
                this@apply.sharedMetaData = this
            }
            userSubmittedData?.run {
                this@apply.userSubmittedData = this
            }
        }

        return updateReceipt(request)
    }

    override fun getReceiptEditDetail(receiptId: String?): LiveData<SBReceiptEditDetail> {
        val receiptDetailResponse = mReceiptRepository.getReceiptDetailResponse(receiptId)
        return Transformations.map(receiptDetailResponse) {
            updateReceiptLoadingStatus(it)

            // While no response has arrived, this is an empty SBReceiptEditDetail, which then
            // becomes the baseline.
            val receiptEditDetail = convertReceiptDetailResponseToEditDisplay(it)
            // The baseline, the live value and the returned value are separate copies, so
            // replacing a field on the edited object does not change what
            // checkReceiptEditDetailChanges compares against.
            mOriginalReceiptEditDetail = receiptEditDetail?.copy()
            mLiveReceiptEditDetail.value = receiptEditDetail?.copy()

            if (shouldUpdateReceiptDisplay(it.first?.receipt, mLoadedReceiptDetailResponse.value?.receipt)) {
                mLiveReceiptDisplay.value = convertToReceiptDisplay(it)
                // The display baseline is refreshed under the same condition as the live display.
                mOriginalReceiptDisplay = convertToReceiptDisplay(it)
            }
            // Validity comes from the freshly loaded data, so a receipt loaded with an empty
            // amount is reported invalid before any edit.
            updateEditDetailValidity(mOriginalReceiptEditDetail)
            return@map receiptEditDetail?.copy()
        }
    }

    override fun saveReceiptEditDetailChanges(detail: SBReceiptEditDetail?): LiveData<Boolean?>? {
        val receiptRequest = convertEditDetailToReceiptDetail(detail)
        return updateReceipt(receiptRequest)
    }

    // The display is refreshed when nothing was loaded yet or when any shown field differs.
    private fun shouldUpdateReceiptDisplay(newReceiptDetail: SBReceiptDetail?,
                                           oldReceiptDetail: SBReceiptDetail?): Boolean {
        // The old value is checked first, so when both are null the result is true.
        return when {
            oldReceiptDetail == null -> true
            newReceiptDetail == null -> false
            else -> (oldReceiptDetail.sharedMetaData?.favorite != newReceiptDetail.sharedMetaData?.favorite
                    || oldReceiptDetail.total.grand != newReceiptDetail.total.grand
                    || oldReceiptDetail.subTotalAmount != newReceiptDetail.subTotalAmount
                    || oldReceiptDetail.taxAmount != newReceiptDetail.taxAmount
                    || oldReceiptDetail.sharedMetaData.notes != newReceiptDetail.sharedMetaData.notes
                    || oldReceiptDetail.tipAmount != newReceiptDetail.tipAmount
                    || oldReceiptDetail.merchant.name != newReceiptDetail.merchant.name
                    || oldReceiptDetail.receiptDate != newReceiptDetail.receiptDate)
        }
    }

    private fun convertToReceiptDisplay(response: Pair<SBReceiptDetailResponse?, SBError?>): ReceiptDisplay? {
        return response.first?.display
    }

    private fun updateReceiptLoadingStatus(detailResponseStatus: Pair<SBReceiptDetailResponse?, SBError?>) {
        val receiptDetailResponse = detailResponseStatus.first
        val receiptDetailError = detailResponseStatus.second
        // An error wins over a response: a pair holding both gives LOAD_FAILED, because the first
        // branch needs the error to be null.
        val receiptLoadedState = when {
            receiptDetailResponse != null && receiptDetailError == null -> ReceiptLoadingState.LOADED
            receiptDetailResponse == null && receiptDetailError == null -> ReceiptLoadingState.LOADING
            receiptDetailError != null -> ReceiptLoadingState.LOAD_FAILED
            else -> ReceiptLoadingState.LOADED
        }

        mIsReceiptDisplayLoading.value = receiptLoadedState
    }

    private fun updateReceiptFavouriteStatus(detailResponseStatus: Pair<SBReceiptDetailResponse?, SBError?>) {
        val isFavourited = detailResponseStatus.first?.receipt?.sharedMetaData?.favorite
        // Written only on change, so observers are not notified again with the same value; with no
        // response the value becomes null.
        if (mIsReceiptFavourited.value != isFavourited) {
            mIsReceiptFavourited.value = isFavourited
        }
    }

    private fun convertReceiptDetailResponseToEditDisplay(response: Pair<SBReceiptDetailResponse?, SBError?>): SBReceiptEditDetail? {
        return if (response.first != null) {
            ReceiptResponseUtil.generateReceiptEditDetailFromReceiptDetailResponse(response.first!!, mDefaultCategoryCode)
        } else {
            SBReceiptEditDetail()
        }
    }

    /**
     * The checks run in this order and stop at the first failure; a null detail fails all of them.
     */
    private fun checkEditDetailValidity(detail: SBReceiptEditDetail?): Boolean {
        return checkAmountValidity(detail)
                && checkMerchantValidity(detail)
                && checkDateValidity(detail)
    }

    /**
     * Only presence is checked: an amount of "0" or "abc" passes, while "" or null fails.
     */
    override fun checkAmountValidity(detail: SBReceiptEditDetail?) = !detail?.amount.isNullOrEmpty()

    override fun checkMerchantValidity(detail: SBReceiptEditDetail?) = !detail?.retailer.isNullOrEmpty()

    override fun checkDateValidity(detail: SBReceiptEditDetail?) = !detail?.date.isNullOrEmpty()

    private fun updateEditDetailValidity(detail: SBReceiptEditDetail?) {
        val isValid = checkEditDetailValidity(detail)
        // Only written when the result flips, so observers are not notified again with the same
        // value.
        if (isValid != mIsReceiptValid.value) {
            mIsReceiptValid.value = isValid
        }
    }

    /**
     * A null detail yields a bare request with no id and no user data.
     */
    private fun convertEditDetailToReceiptDetail(detail: SBReceiptEditDetail?) : SBReceiptDetail {
        val detailRequest = SBReceiptDetail()
        detail?.run {
            // The user-entered fields go into UserSubmittedData; expense type, notes and folders
            // go into the shared metadata built below.
            val userSubmittedData = UserSubmittedData.buildUserSubmittedData(amount, retailer,
                    date, categoryCode, currency, netTotalAmount, taxes)

            val sharedMetadata = SharedMetaData.buildMetadata(expenseType, notes, folders, null)

            detailRequest.apply {
                this@apply.sharedMetaData = sharedMetadata
                this@apply.userSubmittedData = userSubmittedData
                // this@run is the edit detail and this@apply is the request, so each amount is
                // copied from the edit into the request.
                this@apply.tipAmount = this@run.tipAmount
                this@apply.subTotalAmount = this@run.subTotalAmount
                this@apply.taxAmount = this@run.taxAmount
                this@apply.id = this@run.id
            }
        }

        return detailRequest
    }

    private fun updateReceipt(detail: SBReceiptDetail?): LiveData<Boolean?>? {
        val updateRequest = mReceiptRepository.updateReceipt(detail)
        return Transformations.map(updateRequest) {
            updateReceiptUpdateState(it)

            // Cleared on every emission, including UPDATING and failed results, not only after a
            // successful save.
            mHasReceiptEditDisplayChanged.value = false
            // The emitted Boolean can be null while the update is still running.
            return@map it.first
        }
    }

    /**
     * A true result with an error still counts as UPDATE_FAILED. A result that is not true means
     * UPDATING while no error is present, and UPDATE_FAILED once an error arrives.
     */
    private fun updateReceiptUpdateState(updateStatus: Pair<Boolean?, SBError?>) {
        if (updateStatus.first == true) {
            if (updateStatus.second != null) {
                mIsReceiptDisplayUpdating.value = ReceiptUpdateState.UPDATE_FAILED
            } else {
                // For example, (true, null) gives UPDATED.
                mIsReceiptDisplayUpdating.value = ReceiptUpdateState.UPDATED
            }
        } else if (updateStatus.second == null) {
            mIsReceiptDisplayUpdating.value = ReceiptUpdateState.UPDATING
        } else {
            mIsReceiptDisplayUpdating.value = ReceiptUpdateState.UPDATE_FAILED
        }
    }

    /**
     * A null result counts as not deleted. Without an error the delete is taken as still running;
     * a finished delete that carries an error failed.
     */
    private fun updateReceiptDeleteReceiptState(deleteStatus: Pair<Boolean?, SBError?>) {
        val isDeleted = deleteStatus.first ?: false

        when {
            // The error check must come before the plain isDeleted branch; otherwise (true, error)
            // would be reported as DELETED.
            isDeleted && deleteStatus.second != null -> mIsReceiptDeleted.value = ReceiptDeleteState.DELETE_FAILED
            isDeleted -> mIsReceiptDeleted.value = ReceiptDeleteState.DELETED
            !isDeleted && deleteStatus.second == null -> mIsReceiptDeleted.value = ReceiptDeleteState.DELETING
            !isDeleted && deleteStatus.second != null -> mIsReceiptDeleted.value = ReceiptDeleteState.DELETE_FAILED
            else -> mIsReceiptDeleted.value = ReceiptDeleteState.NOT_DELETED
        }
    }
}
