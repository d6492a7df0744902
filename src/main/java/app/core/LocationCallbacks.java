/*
 * Declares two sets of callbacks for choosing a location. Listener receives the chosen place, with
 * its coordinates and a precision flag, or a cancel. SearchListener is driven through the
 * progress, nothing-found, failed and result states of a search.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.List;

public interface LocationCallbacks {
    interface Listener {
        void onLocationSelected(String lookup, String address, Double latitude, Double longitude, String zip, boolean precise);
        void onCancelled();
    }

    interface SearchListener extends BaseCallback {
        /** The overlay shown while a search for locations runs. */
        void showProgress();
        void hideProgress();
        void onNothingFound();
        void onSearchFailed(Exception e);
        void onSearchResults(@NonNull List<LocationItem> items);
        void onLocationFound(String lookup, String address, Double latitude, Double longitude, @NonNull List<LocationItem> items);
    }
}
