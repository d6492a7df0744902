/*
 * Turns any exception from a REST call into a CPFRuntimeException, logs its message at warn level
 * and returns it for the caller to throw. handle only delegates to handleError, which picks a
 * mapping by exception type. For HTTP errors, readSource parses the error body with Gson and
 * toCpfException builds the ServiceException.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanmetec.cpf.core.exception.CPFRuntimeException;
import com.lanmetec.cpf.service.ServiceException;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.HttpException;

/**
 * Maps REST failures: an HTTP error to the exception its error body describes, a failed
 * connection to the connectivity error (cpf.service.0011). Each is logged and returned.
 */
public class RestAdapter implements HttpAdapter {

    private static final Logger log = LoggerFactory.getLogger(RestAdapter.class);
    /**
     * Code given to ServiceException for an IOException, that is, a call that failed without any
     * HTTP answer.
     */
    private static final int CONNECTIVITY = 11;

    @Override
    public CPFRuntimeException handle(Exception e) {
        return handleError(e);
    }

    @Override
    public CPFRuntimeException handleError(Exception e) {
        CPFRuntimeException result;
        // An exception that is already a CPFRuntimeException is returned unchanged, so mapping it
        // twice does not wrap it again.
        if (e instanceof CPFRuntimeException) {
            result = (CPFRuntimeException) e;
        } else if (e instanceof HttpException) {
            result = toCpfException(readSource((HttpException) e), (HttpException) e);
        } else if (e instanceof IOException) {
            result = new ServiceException(CONNECTIVITY, e);
        } else {
            // Anything else gets code 0, the default localized message and the original exception
            // as cause.
            result = new ServiceException(0, getDefaultErrorMessage(), e);
        }
        log.warn("REST call failed: {}", result.getMessage());
        return result;
    }

    protected CPFRuntimeException toCpfException(ErrorBody source, HttpException exception) {
        // A missing code or message in the body falls back to 0 and the default text. The HTTP
        // status from exception.code() goes in as the third argument.
        String message = source.getMessage() == null ? getDefaultErrorMessage() : source.getMessage();
        return new ServiceException(source.getCode() == null ? 0 : source.getCode(), message, exception.code());
    }

    protected String getDefaultErrorMessage() {
        return LocalizedStrings.get("lang.error.cpf.service.0000", "The request could not be completed.");
    }

    private static ErrorBody readSource(HttpException exception) {
        try {
            // The error body is read as text once and then parsed. Gson returns null for an empty
            // body, and that becomes an empty ErrorBody.
            ErrorBody source = new Gson().fromJson(exception.response().errorBody().string(), ErrorBody.class);
            return source == null ? new ErrorBody() : source;
        } catch (IOException | JsonParseException | NullPointerException e) {
            // A missing response or error body (the NullPointerException), an unreadable stream or
            // malformed JSON all end here. The empty ErrorBody then makes toCpfException use its
            // defaults.
            return new ErrorBody();
        }
    }
}
