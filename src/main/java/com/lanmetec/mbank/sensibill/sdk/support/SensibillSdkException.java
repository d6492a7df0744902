/*
 * Checked exception with only a message, so callers must catch it or declare it.
 */
package com.lanmetec.mbank.sensibill.sdk.support;

/** The receipts SDK could not do what was asked, such as open one of its screens. */
public class SensibillSdkException extends Exception {
    public SensibillSdkException(String message) {
        super(message);
    }
}
