/*
 * Geocodes a free-text query on a background task and reports the first matching address, no
 * results, or an error back to the view. search cancels any task still pending before it starts a
 * new one, and keeps the new task in pendingTask so that cancel can stop it. When the platform
 * reports no Geocoder, search does nothing at all, and the view is not even shown as loading.
 */
package app.core;

import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddressLookupPresenter extends BaseLoadingPresenter<AddressLookupContract.AddressSearchView> implements AddressLookupContract.AddressSearchPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(AddressLookupPresenter.class);

    private final TaskExecutor taskExecutor;

    private CallbackTask<GeocodeResult> pendingTask;

    public AddressLookupPresenter(AddressLookupContract.AddressSearchView view, TaskExecutor taskExecutor) {
        super(view);
        this.taskExecutor = taskExecutor;
    }

    @Override
    public void search(String address) {
        if (Geocoder.isPresent()) {
            view.showLoading();
            // The field is copied into a local first, so the null check and the cancel call act on
            // the same task.
            CallbackTask<GeocodeResult> task = pendingTask;
            if (task != null) {
                task.cancel(true);
                pendingTask = null;
            }
            GeocodeTask geocodeTask = new GeocodeTask(address, new Geocoder(AppLifecycleApplication.context, Locale.getDefault()));
            pendingTask = taskExecutor.execute(geocodeTask, new Callback<GeocodeResult>() {
                @Override
                public void onSuccess(GeocodeResult response) {
                    view.hideLoading();
                    List<Address> addresses = response.getAddresses();
                    // Only the first address is shown, and an empty list is reported as no
                    // results.
                    if (addresses.size() > 0) {
                        view.showAddress(address, addresses.get(0));
                    } else {
                        view.showNoResults();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // handleError from the base presenter gets the first say; when it returns
                    // true, loading is not hidden here and no error is logged or shown.
                    if (!handleError(e)) {
                        view.hideLoading();
                        LOG.error("Error getting list of locations based on query : " + ExceptionUtil.getSanitizedMessage(e));
                        view.showError(e);
                    }
                }
            });
        }
    }

    @Override
    public void cancel() {
        cancelPendingTask();
    }

    @Override
    public void cancelPendingTask() {
        // Unlike search, this leaves pendingTask set after cancelling it.
        CallbackTask<GeocodeResult> task = pendingTask;
        if (task != null) {
            task.cancel(true);
        }
    }
}
