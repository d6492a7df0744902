package app.core;

import android.location.Geocoder;

import java.util.concurrent.Callable;

/** Looks an address or ZIP up with the platform Geocoder. */
public class GeocodeTask implements Callable<GeocodeResult> {
    static final int MAX_RESULTS = 5;

    private final String lookup;
    private final Geocoder geocoder;

    public GeocodeTask(String lookup, Geocoder geocoder) {
        this.lookup = lookup;
        this.geocoder = geocoder;
    }

    public String getLookup() {
        return lookup;
    }

    @Override
    public GeocodeResult call() throws Exception {
        return new GeocodeResult(geocoder.getFromLocationName(lookup, MAX_RESULTS));
    }
}
