/*
 * Runtime exception whose domain is always the DOMAIN constant, cpf.nav. Constructors forward
 * code, message and cause to the superclass, and omitting the message leaves getMessage to the
 * Feedback's derived text.
 */
package com.lanmetec.cpf.core.ui.android.navigation;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

/**
 * Exception in the CPF navigation domain.
 */

public class NavException extends CPFRuntimeException {

    private static final long serialVersionUID = 1L;

    private static final String DOMAIN = "cpf.nav";

    public NavException(int code) {
        super(DOMAIN, code);
    }

    public NavException(int code, String message) {
        super(DOMAIN, code, message);
    }

    public NavException(int code, Throwable cause) {
        super(DOMAIN, code, cause);
    }

    public NavException(int code, String message, Throwable cause) {
        super(DOMAIN, code, message, cause);
    }

}
