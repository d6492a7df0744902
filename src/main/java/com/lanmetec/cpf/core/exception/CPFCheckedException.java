/*
 * Checked exception that keeps its domain, code, message and status code in a Feedback built by
 * every constructor. Each ApiException accessor reads or writes that Feedback rather than the
 * throwable's own fields, so getMessage falls back to the Feedback's derived text when no message
 * was given. Only the handled flag, false at first, lives on the exception itself.
 */
package com.lanmetec.cpf.core.exception;

import com.lanmetec.cpf.core.util.Feedback;

import app.core.ApiException;

/**
 * A checked exception whose details are held in a Feedback.
 */
public class CPFCheckedException extends Exception implements ApiException {
    private static final long serialVersionUID = 1L;

    private boolean handled = false;

    private Feedback feedback;

    public CPFCheckedException(String domain, int code, String message) {
        super(message);
        initFeedback(domain, code, message);
    }

    public CPFCheckedException(String domain, int code, String message,
                               Throwable cause) {
        // super(cause) makes Throwable's own detail text come from the cause, but getMessage is
        // overridden to return the Feedback message, so callers see the message argument.
        super(cause);
        initFeedback(domain, code, message);
    }

    public CPFCheckedException(String domain, int code) {
        // The String cast selects the message constructor, since a bare null would match both the
        // String and the Throwable overloads.
        this(domain, code, (String) null);
    }

    public CPFCheckedException(String domain, int code, Throwable cause) {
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

}
