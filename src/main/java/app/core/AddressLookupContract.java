/*
 * Pairs the view callbacks with the presenter actions for looking up one address from a free-text
 * query.
 */
package app.core;

import android.location.Address;

public interface AddressLookupContract {
    interface AddressSearchView extends BaseCallback {
        void showAddress(String lookup, Address address);
        void showNoResults();
        void showError(Exception e);
    }

    interface AddressSearchPresenter {
        void search(String lookup);
        void cancel();
    }
}
