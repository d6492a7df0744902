/*
 * Both methods map any Exception to a CPFRuntimeException that the caller can then throw.
 */
package app.core;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

/** Turns the failures of a REST call into the app's exceptions and reports them. */
public interface HttpAdapter {
    CPFRuntimeException handle(Exception e);

    CPFRuntimeException handleError(Exception e);
}
