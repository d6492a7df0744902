/*
 * Lets callers treat different exception types the same way through getters and setters. isHandled
 * reports the flag that setHandled sets, and getId is read-only.
 */
package app.core;

/**
 * What every CPF exception tells about itself: domain, code, HTTP status, message, and whether
 * it has been handled.
 */
public interface ApiException {
    String getDomain();
    void setDomain(String domain);
    int getCode();
    void setCode(int code);
    int getStatusCode();
    void setStatusCode(int code);
    String getId();
    String getMessage();
    void setMessage(String message);
    boolean isHandled();
    void setHandled(boolean handled);
}
