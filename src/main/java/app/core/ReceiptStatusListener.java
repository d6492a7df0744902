/*
 * Single-method callback: the receipt id and its new status code arrive together as one kotlin
 * Pair.
 */
package app.core;

import kotlin.Pair;

/** Told when a receipt's status changes: the receipt id and its new status code. */
public interface ReceiptStatusListener {
    void onReceiptStatusChanged(Pair<String, Integer> pair);
}
