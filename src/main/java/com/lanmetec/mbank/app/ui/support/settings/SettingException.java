/*
 * Checked exception that carries a SettingError and a retry flag, both fixed at construction.
 */
package com.lanmetec.mbank.app.ui.support.settings;

import app.core.LocalizedStrings;
import app.core.SettingError;

/** A setting could not be checked or changed. */
public class SettingException extends Exception {
    private final SettingError error;
    private final boolean retryable;

    public SettingException(SettingError error, String message, boolean retryable) {
        super(message);
        this.error = error;
        this.retryable = retryable;
    }

    public SettingError getError() {
        return error;
    }

    public boolean isRetryable() {
        return retryable;
    }

    /** The message to show: the exception's own, else the text for its error. */
    public String errorMessage() {
        String message = getMessage();
        // A null or empty message both count as absent; for example, new SettingException(err, "",
        // false) shows the error's localized text.
        if (message != null && !message.isEmpty()) {
            return message;
        }
        // Here error must be non-null, because its key and default text are read.
        return LocalizedStrings.get(error.getKey(), error.getDefaultText());
    }
}
