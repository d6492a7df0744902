/*
 * Unchecked style error that fixes the domain string for its CPFRuntimeException parent, so
 * callers supply only a code and a message.
 */
package com.lanmetec.cpf.core.style;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

/**
 * Exception in the CPF style domain.
 */
public class StyleException extends CPFRuntimeException {

    private static final long serialVersionUID = 1L;

    public StyleException(int code, String message) {
        super("cpf.style", code, message);
    }
}
