/*
 * Fixes the domain to cpf.resource for the Feedback-backed runtime exception. Each constructor
 * passes its code, message and cause straight through, and a missing message is left null so the
 * derived text is used.
 */
package com.lanmetec.cpf.core.resource;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

/**
 * Exception in the CPF resource domain.
 */

public class ResourceException extends CPFRuntimeException {

    private static final long serialVersionUID = 1L;

    public ResourceException(int code) {
        super("cpf.resource", code);
    }

    public ResourceException(int code, String message) {
        super("cpf.resource", code, message);
    }

    public ResourceException(int code, Throwable cause) {
        super("cpf.resource", code, cause);
    }

    public ResourceException(int code, String message, Throwable cause) {
        super("cpf.resource", code, message, cause);
    }

}
