/*
 * Exposes receipt detail, update, delete and merchant-name lookups as LiveData backed by an
 * injected ReceiptDataProvider. Each operation sets its own long-lived LiveData to a starting
 * pair, hands the provider a callback that writes the outcome into that same object, and returns
 * it at once, so observers see the start value and then the result. Because each field is shared
 * by every call of its operation, a newer call overwrites an older one's state. The provider is
 * injected in init, so it is ready before any operation runs.
 */
package com.priverio.core.network

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import com.priverio.core.CoreDaggerWrapper
import com.priverio.core.data.DataProviderCallback
import com.priverio.core.data.SimpleDataProviderCallback
import com.priverio.core.data.provider.ReceiptDataProvider
import com.priverio.rest.SBError
import com.priverio.rest.model.SBReceiptDetail
import com.priverio.rest.model.SBReceiptDetailResponse
import com.google.gson.JsonObject
import javax.inject.Inject
import logging.Logger

/**
 * Concrete implementation to handle sources from [ReceiptDataProvider], and presenting it
 */
class ReceiptRepositoryImpl private constructor() : ReceiptRepository {
    @Inject
    lateinit var mReceiptDataProvider: ReceiptDataProvider

    /**
     * A failed lookup also stores null here, so observers cannot tell a failure from a null list.
     */
    private val liveMerchantList = MutableLiveData<List<String>?>()
    /**
     * Pairs hold (result, error); both null means the call has started but nothing has arrived
     * yet.
     */
    private val receiptDetailStatus = MutableLiveData<Pair<SBReceiptDetailResponse?, SBError?>>()
    private val receiptUpdateStatus = MutableLiveData<Pair<Boolean?, SBError?>>()
    private val receiptDeleteStatus = MutableLiveData<Pair<Boolean?, SBError?>>()
    override fun getReceiptDetailResponse(receiptId: String?): MutableLiveData<Pair<SBReceiptDetailResponse?, SBError?>> {
        // Reset first so observers of the shared field do not keep showing a previous receipt
        // while this one loads.
        receiptDetailStatus.value = Pair(null, null)
        mReceiptDataProvider.getCachedReceiptDetail(
            receiptId,
            object : DataProviderCallback<SBReceiptDetailResponse?> {
                override fun onRetrieved(response: SBReceiptDetailResponse?) {
                    // A null response leaves the state at (null, null) rather than reporting an
                    // error.
                    if (response != null)
                        receiptDetailStatus.value = Pair(response, null)
                }

				override fun onFailed(e: SBError?) {
					val message = e?.message ?: "Receipt Detail Call failed"
					Logger.log(message)
					receiptDetailStatus.value = Pair(null, e)
				}
            }
        )
        return receiptDetailStatus
    }

    override fun updateReceipt(receiptDetail: SBReceiptDetail?): MutableLiveData<Pair<Boolean?, SBError?>> {
        if (receiptDetail != null) {
            receiptUpdateStatus.value = Pair(null, null)
            mReceiptDataProvider.updateReceipt(
                receiptDetail.id,
                receiptDetail,
                false,
                object : DataProviderCallback<JsonObject?> {
                    override fun onRetrieved(result: JsonObject?) {
                        // The first value is true in both outcomes, so a failure shows only as a
                        // non-null error.
                        receiptUpdateStatus.value = Pair(true, null)
                        //To sync the latest from Local db
                        getReceiptDetailResponse(receiptDetail.id)
                    }

                    override fun onFailed(e: SBError?) {
                        receiptUpdateStatus.value = Pair(true, e)
                    }
                })
        } else {
            // A null receipt never reaches the provider and is reported right away as (false,
            // error 9001).
            receiptUpdateStatus.value =
                Pair(false, SBError(9001, "Empty Update Request"))
        }
        return receiptUpdateStatus
    }

    override fun deleteReceipt(receiptId: String): MutableLiveData<Pair<Boolean?, SBError?>> {
        // Starts at false, and either outcome then sets true, so the error decides success.
        receiptDeleteStatus.value = Pair(false, null)
        mReceiptDataProvider.deleteReceipt(
            receiptId,
            object : SimpleDataProviderCallback() {
                public override fun onRetrieved() {
                    receiptDeleteStatus.value = Pair(true, null)
                }

                public override fun onFailed(e: SBError?) {
                    receiptDeleteStatus.value = Pair(true, e)
                }
            }
        )
        return receiptDeleteStatus
    }

    override fun getMerchantList(filterText: String): MutableLiveData<List<String>?> {
        mReceiptDataProvider.getMerchantList(filterText, object : DataProviderCallback<List<String>?> {
            override fun onRetrieved(newList: List<String>?) {
                liveMerchantList.value = newList
            }

            override fun onFailed(e: SBError?) {
                liveMerchantList.value = null
            }
        })
        return liveMerchantList
    }

    init{
        // Setting a LiveData value this way must happen on the main thread, so the provider's
        // callbacks are expected to arrive there.
        CoreDaggerWrapper.getComponent().injectRepository(this)
    }

    companion object {

        private var INSTANCE: ReceiptRepository? = null

        fun getInstance(): ReceiptRepository {
            if (INSTANCE == null) {
                INSTANCE = ReceiptRepositoryImpl()
            }
            return INSTANCE as ReceiptRepository
        }

        @VisibleForTesting
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
