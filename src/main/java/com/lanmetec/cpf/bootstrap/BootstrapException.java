/*
 * Runtime exception in the cpf.bootstrap domain with code 1 that gathers several throwables. The
 * cause list is created on first access, so addCause also works when the constructor was given
 * null.
 */
package com.lanmetec.cpf.bootstrap;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Exception related to bootstrapping
 */
public class BootstrapException extends CPFRuntimeException {
    private List<Throwable> causes;

    public BootstrapException(List<Throwable> causes) {
        super("cpf.bootstrap", 1);
        this.causes = causes;
    }

    public List<Throwable> getCauses() {
        if (causes == null) {
            causes = new ArrayList<>();
        }
        return causes;
    }

    public void addCause(Throwable cause) {
        getCauses().add(cause);
    }
}
