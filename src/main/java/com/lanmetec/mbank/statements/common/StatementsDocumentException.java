/*
 * Checked exception with no arguments; its message is fixed, looked up by a localization key with
 * an English fallback text.
 */
package com.lanmetec.mbank.statements.common;

import app.core.LocalizedStrings;

/** A document that could not be loaded. */
public class StatementsDocumentException extends Exception {

    public StatementsDocumentException() {
        super(LocalizedStrings.L("lang.statements.webview.message.unableToLoadDocument",
                "Unable to load selected document. Please try again later."));
    }
}
