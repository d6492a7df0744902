/*
 * Runs one location search at a time. onLocationSelected cancels any pending search, builds the
 * type list, shows progress and runs the fetch through the registered TaskExecutor, keeping the
 * task so onCancelled can stop it. On success it hides progress and reports either the results or
 * that nothing was found, then always reports the searched point together with the list; on error
 * it hides progress and passes the exception on.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks the location server for the branches and ATMs near a point, off the main thread, and
 * hands the answer to the finder. The Cardless Cash "other ATMs" are the server's "network" type;
 * otherwise a non-empty filter names the one type asked for.
 */
public class LocationPresenter implements LocationCallbacks.Listener {
    static final String OTHER_ATMS_TYPE = "network";

    private final LocationCallbacks.SearchListener view;
    private CallbackTask<LocationsResponse> pendingTask;

    public LocationPresenter(LocationCallbacks.SearchListener view) {
        this.view = view;
    }

    @Override
    public void onLocationSelected(final String lookup, final String address, final Double latitude, final Double longitude,
                                   String filter, boolean otherAtms) {
        // Cancels the earlier task first, so only the latest search stays pending.
        onCancelled();
        // Other ATMs wins over any filter. A null or empty filter sends null types, so no type is
        // singled out; "branch" sends ["branch"].
        final List<String> types = otherAtms ? Collections.singletonList(OTHER_ATMS_TYPE)
                : filter == null || filter.isEmpty() ? null : Collections.singletonList(filter);
        final LocationApi api = PluginRegistry.getInstance().get(LocationApi.class);
        view.showProgress();
        // The boxed coordinates are unboxed when the request is built inside the task, so both
        // must be non-null.
        pendingTask = PluginRegistry.getInstance().get(TaskExecutor.class).execute(
                () -> api.fetchLocations(new LocationsRequest(latitude, longitude, types)),
                new Callback<LocationsResponse>() {
                    @Override
                    public void onSuccess(LocationsResponse response) {
                        view.hideProgress();
                        // A null response or a null list counts as an empty result.
                        List<LocationItem> items = response == null || response.getLocations() == null
                                ? new ArrayList<LocationItem>() : response.getLocations();
                        // With nothing found the finder empties its list and tells the user; the
                        // searched point is placed either way.
                        if (items.isEmpty()) {
                            view.onNothingFound();
                        } else {
                            view.onSearchResults(items);
                        }
                        view.onLocationFound(lookup, address, latitude, longitude, items);
                    }

                    @Override
                    public void onError(Exception e) {
                        view.hideProgress();
                        view.onSearchFailed(e);
                    }
                });
    }

    @Override
    public void onCancelled() {
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
    }
}
