/*
 * Exception that carries a service error code alongside the message that Exception itself holds.
 */
package com.priverio.rest;

/** An error of a receipts service call: the service's code and message. */
public class SBError extends Exception {
    private final int code;

    public SBError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
