/*
 * An immutable request naming one ATM by its id.
 */
package app.core;

public class AtmDetailsRequest {
    private final String id;

    public AtmDetailsRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
