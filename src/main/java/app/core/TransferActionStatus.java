/*
 * Lists the three outcomes a transfer action can end with.
 */
package app.core;

/** How a transfer action ended, as the financial institution's notice reports it. */
public enum TransferActionStatus {
    SUCCESS, CANCEL, ERROR
}
