/*
 * Serializable wrapper around the payload a closing account screen returns.
 */
package app.core;

import java.io.Serializable;

/** What an account screen hands back when it closes: its payload. */
public class AccountResult implements Serializable {
    private final Object payload;

    public AccountResult(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
