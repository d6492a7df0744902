/*
 * Fixes the domain to cpf.plugin and forwards code, message and cause unchanged to the
 * Feedback-backed runtime exception. Forms without a message leave it null, so getMessage yields
 * the derived, localized text.
 */
package com.lanmetec.cpf.core.plugin;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

/**
 * Exception in the CPF plugin domain.
 */

public class PluginException extends CPFRuntimeException {

    private static final long serialVersionUID = 1L;

    public PluginException(int code) {
        super("cpf.plugin", code);
    }

    public PluginException(int code, String message) {
        super("cpf.plugin", code, message);
    }

    public PluginException(int code, Throwable cause) {
        super("cpf.plugin", code, cause);
    }

    public PluginException(int code, String message, Throwable cause) {
        super("cpf.plugin", code, message, cause);
    }

}
