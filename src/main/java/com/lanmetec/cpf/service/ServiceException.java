/*
 * Fixes the domain to cpf.service for the Feedback-backed runtime exception, forwarding code,
 * message and cause. Only one constructor also records a status code.
 */
package com.lanmetec.cpf.service;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

/**
 * Exception in the CPF service domain.
 */

public class ServiceException extends CPFRuntimeException {

    private static final long serialVersionUID = 1L;

    public ServiceException(int code) {
        super("cpf.service", code);
    }

    public ServiceException(int code, String message) {
        super("cpf.service", code, message);
    }

    public ServiceException(int code, String message, int statusCode) {
        // Boxing the int selects the superclass constructor that writes the status code into the
        // Feedback, and that value is never null.
        super("cpf.service", code, message, Integer.valueOf(statusCode));
    }

    public ServiceException(int code, Throwable cause) {
        super("cpf.service", code, cause);
    }

    public ServiceException(int code, String message, Throwable cause) {
        super("cpf.service", code, message, cause);
    }

}
