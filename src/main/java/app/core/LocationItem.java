/*
 * Serializable value types for a location: the item plus nested address and coordinate classes.
 * All fields are read only through getters, and the whole object graph can be serialized together.
 */
package app.core;

import java.io.Serializable;

/** A branch or ATM with its address and coordinates. */
public class LocationItem implements Serializable {
    private String id;
    private String name;
    private String type;
    /**
     * Boxed so that it can be null for no known distance; the adapter and the detail screen then
     * leave the distance out.
     */
    private Double distance;
    /**
     * May be null; both screens check it before they read its parts.
     */
    private StreetAddress address;
    private GeoPoint location;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Double getDistance() {
        return distance;
    }

    public StreetAddress getAddress() {
        return address;
    }

    public GeoPoint getLocation() {
        return location;
    }

    public static class StreetAddress implements Serializable {
        private String line;
        private String city;
        private String zip;

        public String getLine() {
            return line;
        }

        public String getCity() {
            return city;
        }

        public String getZip() {
            return zip;
        }
    }

    /**
     * Plain doubles, so an unset coordinate reads as 0.0 rather than null.
     */
    public static class GeoPoint implements Serializable {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
