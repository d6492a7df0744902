/*
 * Wraps geocoder output so callers always get a non-null list. A null from the geocoder becomes an
 * empty list, and any other list is kept as given.
 */
package app.core;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;

/** The addresses a geocode lookup found, best match first. */
public class GeocodeResult {
    private final List<Address> addresses;

    public GeocodeResult(List<Address> addresses) {
        this.addresses = addresses != null ? addresses : new ArrayList<Address>();
    }

    public List<Address> getAddresses() {
        return addresses;
    }
}
