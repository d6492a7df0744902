/*
 * Passes receipt status changes from the SDK to the application's event manager, firing each
 * string-integer pair unchanged as the payload of a RECEIPT_STATUS_EVENT.
 */
package app.core;

import com.lanmetec.cpf.core.event.EventManager;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ReceiptStatusEventBridge implements ReceiptStatusListener {

    /**
     * Forwards a receipt status change to the application's event manager.
     */
    @Override
    public void onReceiptStatusChanged(@NotNull Pair<String, Integer> pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        EventManager.getInstance().fireEvent("RECEIPT_STATUS_EVENT", pair);
    }
}
