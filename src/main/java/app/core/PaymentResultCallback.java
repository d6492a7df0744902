package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class PaymentResultCallback implements Callback {

    public PaymentResultCallback(@NonNull Context context, String s) {
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException for any result that is not a IListItem. A null result
        // passes through.
        handleResult((IListItem) result);
    }

    @Override
    public void onError(Exception ex) {

    }

    public void handleResult(IListItem result) {

    }
}
