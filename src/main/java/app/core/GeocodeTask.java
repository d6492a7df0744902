/*
 * Callable that asks a Geocoder for at most MAX_RESULTS addresses matching the lookup text and
 * wraps them in a GeocodeResult. Below API 33 it calls the blocking method. From API 33 it uses
 * the listener form and waits on a CompletableFuture until the listener answers. Either way call()
 * blocks, so it must run off the main thread.
 */
package app.core;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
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
        if (Build.VERSION.SDK_INT < 33) {
            return new GeocodeResult(geocoder.getFromLocationName(lookup, MAX_RESULTS));
        }
        // From API 33 the lookup answers through a listener.
        CompletableFuture<List<Address>> answer = new CompletableFuture<>();
        geocoder.getFromLocationName(lookup, MAX_RESULTS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                answer.complete(addresses);
            }

            @Override
            public void onError(String errorMessage) {
                // The error becomes an IOException inside the future, so answer.get() throws an
                // ExecutionException that wraps it, not the IOException itself.
                answer.completeExceptionally(new IOException(errorMessage));
            }
        });
        // get() has no timeout, so this thread stays blocked until onGeocode or onError runs.
        return new GeocodeResult(answer.get());
    }
}
