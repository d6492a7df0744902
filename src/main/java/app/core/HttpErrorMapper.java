/*
 * Turns an HTTP error body into a CPFRuntimeException, using the default message when the body's
 * is null or empty and the HTTP status when its code is null.
 */
package app.core;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

import retrofit2.HttpException;

public class HttpErrorMapper extends RestAdapter {
    @Override
    protected CPFRuntimeException toCpfException(final ErrorBody source, final HttpException exception) {
        String message = source.getMessage();
        Integer code = source.getCode();
        message = message == null || message.isEmpty() ? getDefaultErrorMessage() : message;
        code = code == null ? exception.response().code() : code;
        return new CPFRuntimeException(source.getDetails(), code, message, exception);
    }
}
