/*
 * A single callback that receives an SdkStatus, either its Success or its Failure subclass.
 */
package app.core;

/** Told how the receipts SDK's start-up went. */
public interface SdkInitializationListener {
    void onStatusChanged(SdkStatus status);
}
