/*
 * Unchecked counterpart of the Feedback-backed exception. Each constructor builds a Feedback from
 * domain, code and message, and the ApiException accessors delegate to it. Constructors taking an
 * Integer status code copy it into the Feedback only when it is non-null; otherwise it stays at
 * the Feedback default of -1. The handled flag and the integer error type are held on the
 * exception, not in the Feedback.
 */
package com.lanmetec.cpf.core.exception;

import com.lanmetec.cpf.core.util.Feedback;

import app.core.ApiException;

/**
 * A runtime exception whose details are held in a Feedback.
 */
public class CPFRuntimeException extends RuntimeException implements ApiException {
    private static final long serialVersionUID = 1L;

    private boolean handled = false;

    /** The kind of failure the service reported; 0 unless set. */
    private int errorType;

    /**
     * Public, so other code can read or replace it directly; the accessors below dereference it
     * without a null check, so it has to stay non-null.
     */
    public Feedback feedback;

    public CPFRuntimeException(String domain, int code, String message) {
        super(message);
        initFeedback(domain, code, message);
    }

    public CPFRuntimeException(String domain, int code, String message, Integer statusCode) {
        super(message);
        initFeedback(domain, code, message);
        if (statusCode != null) {
            getFeedback().setStatusCode(statusCode);
        }
    }

    public CPFRuntimeException(String domain, int code, String message, Integer statusCode, Throwable cause) {
        // Throwable's own detail text comes from the cause here, while getMessage still returns
        // the Feedback message passed in.
        super(cause);
        initFeedback(domain, code, message);
        if (statusCode != null) {
            getFeedback().setStatusCode(statusCode);
        }
    }


    public CPFRuntimeException(String domain, int code, String message,
            Throwable cause) {
        super(cause);
        initFeedback(domain, code, message);
    }

    public CPFRuntimeException(String domain, int code) {
        // The String cast picks the three-argument message constructor, because a bare null would
        // fit both it and the Throwable overload.
        this(domain, code, (String) null);
    }

    public CPFRuntimeException(String domain, int code, Throwable cause) {
        this(domain, code, null, cause);
    }

    protected void initFeedback(String domain, int code, String message) {
        setFeedback(new Feedback(domain, code, message));
    }

    protected Feedback getFeedback() {
        return feedback;
    }

    protected void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public boolean isHandled() {
        return handled;
    }

    @Override
    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    @Override
    public String getDomain() {
        return getFeedback().getDomain();
    }

    @Override
    public void setDomain(String domain) {
        getFeedback().setDomain(domain);
    }

    @Override
    public int getCode() {
        return getFeedback().getCode();
    }

    @Override
    public void setCode(int code) {
        getFeedback().setCode(code);
    }

    @Override
    public int getStatusCode() {
        return getFeedback().getStatusCode();
    }

    @Override
    public void setStatusCode(int code) {
        getFeedback().setStatusCode(code);
    }

    @Override
    public String getMessage() {
        return getFeedback().getMessage();
    }

    @Override
    public void setMessage(String message) {
        getFeedback().setMessage(message);
    }

    @Override
    public String getId() {
        return getFeedback().getId();
    }


    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }
}
