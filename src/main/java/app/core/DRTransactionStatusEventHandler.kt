/*
 * Registers and unregisters string callbacks for one transaction-status event on the process-wide
 * EventManager instance. Both methods use the same event key, so removal must pass the same
 * callback object that was added. The companion holds the status strings and the event key.
 */
package app.core

import com.lanmetec.cpf.core.event.EventManager

class DRTransactionStatusEventHandler {
    private val eventManager = EventManager.getInstance()

    fun addTransactionStatusListener(transactionStatusEventListener: EventCallback<String>) {
        eventManager.addListener(
            transactionStatusEventListener,
            TXMATCHING_TRANSACTION_STATUS_EVENT
        )
    }

    fun removeTransactionStatusListener(transactionStatusEventListener: EventCallback<String>) {
        eventManager.removeListener(
            transactionStatusEventListener,
            TXMATCHING_TRANSACTION_STATUS_EVENT
        )
    }

    /**
     * The status constants are plain strings. The COMPLETE constant's value is "COMPLETED".
     */
    companion object {
        const val TXMATCHING_TRANSACTION_STATUS_FAILED = "FAILED"
        const val TXMATCHING_TRANSACTION_STATUS_PENDING = "PENDING"
        const val TXMATCHING_TRANSACTION_STATUS_COMPLETE = "COMPLETED"
        const val TXMATCHING_TRANSACTION_STATUS_EVENT = "TXMATCHING_TRANSACTION_STATUS_EVENT"
    }
}
