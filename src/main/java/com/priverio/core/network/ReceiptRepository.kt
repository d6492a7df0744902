/*
 * Contract through which view models load, update and delete receipts and look up merchant names;
 * each call returns a MutableLiveData that the caller observes for the answer.
 */
package com.priverio.core.network

import androidx.lifecycle.MutableLiveData
import com.priverio.rest.SBError
import com.priverio.rest.model.SBReceiptDetail
import com.priverio.rest.model.SBReceiptDetailResponse

/** Receipts as live data for the view models. */
interface ReceiptRepository {
    /**
     * Each pair carries a result slot and an SBError slot.
     */
    fun getReceiptDetailResponse(receiptId: String?): MutableLiveData<Pair<SBReceiptDetailResponse?, SBError?>>

    fun updateReceipt(receiptDetail: SBReceiptDetail?): MutableLiveData<Pair<Boolean?, SBError?>>

    fun deleteReceipt(receiptId: String): MutableLiveData<Pair<Boolean?, SBError?>>

    fun getMerchantList(filterText: String): MutableLiveData<List<String>?>
}
