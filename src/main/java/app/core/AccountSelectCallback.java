/*
 * Callback that casts a successful result to LocationsResponse and passes it to onAccountSelected.
 * A result of any other type throws ClassCastException.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class AccountSelectCallback implements Callback {

    public AccountSelectCallback(@NonNull Context context, String s) {
    }

    @Override
    public void onSuccess(Object result) {
        onAccountSelected((LocationsResponse) result);
    }

    @Override
    public void onError(Exception ex) {

    }

    public void onAccountSelected(LocationsResponse result) {
    }
}
