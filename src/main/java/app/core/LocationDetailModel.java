package app.core;

import com.google.android.gms.maps.model.LatLng;

/** What the location detail screen is opened with: the location, and the named point it is seen from. */
public class LocationDetailModel {
    private String name;
    private LatLng location;
    private LocationItem item;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public LocationItem getItem() {
        return item;
    }

    public void setItem(LocationItem item) {
        this.item = item;
    }
}
