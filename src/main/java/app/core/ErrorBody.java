/*
 * Holds a failed call's error body as parsed; the code is boxed, so a body without one gives null,
 * not zero.
 */
package app.core;

/** The error body a REST call answers with: a message, an error code and details. */
public class ErrorBody {

    private String message;
    private Integer code;
    private String details;

    public String getMessage() {
        return message;
    }

    public Integer getCode() {
        return code;
    }

    public String getDetails() {
        return details;
    }
}
