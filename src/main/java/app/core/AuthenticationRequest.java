/*
 * Mutable request bean filled through setters and read by the sign-in service. A first call sets
 * type, identifier and credentials, while a follow-up step sets next and the inputs map. Every
 * field starts null, and nothing here checks which combination has been set.
 */
package app.core;

import java.util.Map;

/** A sign-in request: who, with what credentials, or the inputs of the next step. */
public class AuthenticationRequest {
    private String type;
    private String identifier;
    private String credentials;
    private String next;
    private Map<String, String> inputs;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public Map<String, String> getInputs() {
        return inputs;
    }

    public void setInputs(Map<String, String> inputs) {
        this.inputs = inputs;
    }
}
