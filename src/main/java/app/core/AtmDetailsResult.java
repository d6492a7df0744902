/*
 * The answer to an ATM details request. It exposes the location item, which is null unless
 * assigned.
 */
package app.core;

public class AtmDetailsResult {
    private LocationItem location;

    public LocationItem getLocation() {
        return location;
    }
}
