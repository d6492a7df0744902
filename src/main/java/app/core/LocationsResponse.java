/*
 * Holds locations in a list created on first read, so getLocations, getItems and addLocation never
 * see a null list, even for an empty response. setLocations(null) returns the holder to that lazy
 * state.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class LocationsResponse extends MetadataHolder<LocationItem> {
    public List<LocationItem> locations;

    public List<LocationItem> getLocations() {
        if (locations == null) {
            locations = new ArrayList<>();
        }
        return locations;
    }

    public void setLocations(List<LocationItem> locations) {
        this.locations = locations;
    }

    public void addLocation(LocationItem location) {
        getLocations().add(location);
    }

    @Override
    public List<LocationItem> getItems() {
        return getLocations();
    }
}
