/*
 * Holds a signed-in user's access id and email, both fixed at construction. Being Serializable, it
 * fits SerializablePreference's conversion to a string and back.
 */
package com.priverio.sensibillauth;

import java.io.Serializable;

/** A signed-in receipts user, cached between sessions. */
public class SensibillUser implements Serializable {
    /**
     * A fixed version id lets a stored copy still deserialize after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    private final String accessId;
    private final String email;

    public SensibillUser(String accessId, String email) {
        this.accessId = accessId;
        this.email = email;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getEmail() {
        return email;
    }
}
