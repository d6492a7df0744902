/*
 * Holds plain fields with getters and setters and no logic. As an androidx ViewModel it outlives
 * the activity's recreation, so the finder can restore its screen from here instead of searching
 * again. Lists and maps are stored by reference, not copied, and every field starts as null, false
 * or 0 until it is set.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.List;
import java.util.Map;

/**
 * The location finder's state, kept by the activity across rotation: the searched point, the
 * results, the filters and what the screen showed. It counts as loaded once the finder saved a
 * complete search on pause.
 */
public class LocationViewModel extends ViewModel {
    /**
     * Read by isLoaded and written by setSaved; it is false until the finder sets it, so a new
     * instance reports that it is not loaded.
     */
    private boolean saved;
    private String lastLocationName;
    private String address;
    /**
     * The searched point as a map LatLng; latitude and longitude are kept separately as boxed
     * Doubles, so they can be null.
     */
    private LatLng location;
    private LatLngBounds bounds;
    private Double latitude;
    private Double longitude;
    private List<LocationItem> items;
    private List<IListItem> filters;
    private int filterVisibility;
    private String searchFilter;
    private String searchText;
    /**
     * Which of LocationSearchFragment's screen modes was showing.
     */
    private LocationSearchFragment.ScreenMode screenMode;
    /**
     * The map camera at save time, so that the map can reopen at the same view.
     */
    private CameraPosition cameraPosition;
    /**
     * Maps each map marker to its location, so that a marker can be traced back to the item it
     * stands for.
     */
    private Map<Marker, LocationItem> markerLocations;
    private AlertDialogFragment messageDialog;

    /**
     * Reports the flag written by setSaved.
     */
    public boolean isLoaded() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /** The name of the searched point. */
    public String getName() {
        // Returns the field written by setLastLocationName.
        return lastLocationName;
    }

    public void setLastLocationName(String lastLocationName) {
        this.lastLocationName = lastLocationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public List<LocationItem> getItems() {
        return items;
    }

    /**
     * Stores the list as given for getItems; a null list stays null.
     */
    public void setSearchResults(List<LocationItem> items) {
        this.items = items;
    }

    public List<IListItem> getFilters() {
        return filters;
    }

    public void setFilters(List<IListItem> filters) {
        this.filters = filters;
    }

    public int getFilterVisibility() {
        return filterVisibility;
    }

    public void setFilterVisibility(int filterVisibility) {
        this.filterVisibility = filterVisibility;
    }

    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public LocationSearchFragment.ScreenMode getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(LocationSearchFragment.ScreenMode screenMode) {
        this.screenMode = screenMode;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public Map<Marker, LocationItem> getMarkerLocations() {
        return markerLocations;
    }

    public void setMarkerLocations(Map<Marker, LocationItem> markerLocations) {
        this.markerLocations = markerLocations;
    }

    public AlertDialogFragment getMessageDialog() {
        return messageDialog;
    }

    public void setMessageDialog(AlertDialogFragment messageDialog) {
        this.messageDialog = messageDialog;
    }
}
