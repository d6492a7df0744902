/*
 * Extends LocationInfo with the one LocationItem to be shown; the item is set after construction
 * and read by the detail screen.
 */
package app.core;

/** What the location detail screen is opened with: the location, and the named point (name, location) it is seen from. */
public class LocationDetailModel extends LocationInfo {
    private LocationItem item;

    public LocationItem getItem() {
        return item;
    }

    public void setItem(LocationItem item) {
        this.item = item;
    }
}
