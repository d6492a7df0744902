/*
 * Immutable request for locations with fixed coordinates and a type list that may be null; the
 * list is kept as passed, so it is shared with the caller.
 */
package app.core;

import java.util.List;

/** Locations near a point, optionally of some types only. */
public class LocationsRequest {
    private final double latitude;
    private final double longitude;
    private final List<String> types;

    public LocationsRequest(double latitude, double longitude, List<String> types) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.types = types;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<String> getTypes() {
        return types;
    }
}
