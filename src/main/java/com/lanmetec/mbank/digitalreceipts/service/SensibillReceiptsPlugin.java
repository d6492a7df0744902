/*
 * Implements the receipts plugin with two posts through ReceiptsHttp, each carrying the token's
 * access token as the bearer. initSdk sends the token entity itself and turns the outcome into a
 * success or failure status on the initialization listener. matchTransactions sends the
 * transactions and wraps the returned array, or the error, in a Result for the callback.
 */
package com.lanmetec.mbank.digitalreceipts.service;

import android.content.Context;

import com.lanmetec.mbank.digitalreceipts.plugins.DigitalReceiptsPlugin;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.core.AuthenticationTokenEntity;
import app.core.Callback;
import app.core.DefaultReceiptUiHandler;
import app.core.DigitalReceiptsEventTracker;
import app.core.MatchedAccountTransaction;
import app.core.ReceiptStatusListener;
import app.core.Result;
import app.core.ResultCallback;
import app.core.SdkInitializationListener;
import app.core.SdkStatus;

/** The app's digital-receipts plugin: starts a receipts session and matches transactions through the back end. */
public class SensibillReceiptsPlugin implements DigitalReceiptsPlugin {
    @Override
    public void initSdk(Context context, AuthenticationTokenEntity token, SdkInitializationListener listener,
                        DefaultReceiptUiHandler uiHandler, ReceiptStatusListener statusListener, DigitalReceiptsEventTracker tracker) {
        // The reply is parsed as a raw Map and not read; only whether the call threw decides the
        // status.
        ReceiptsHttp.post("receipts/sdk/session", token.getAccessToken(), token, Map.class, new Callback<Map>() {
            @Override
            public void onSuccess(Map result) {
                // Runs on the main thread, because ReceiptsHttp posts every callback there.
                listener.onStatusChanged(new SdkStatus.Success());
            }

            @Override
            public void onError(Exception e) {
                listener.onStatusChanged(new SdkStatus.Failure());
            }
        });
    }

    @Override
    public void matchTransactions(Context context, AuthenticationTokenEntity token, List<MatchedAccountTransaction> transactions,
                                  ResultCallback callback) {
        ReceiptsHttp.post("receipts/transactions/match", token.getAccessToken(), transactions, MatchedAccountTransaction[].class,
                new Callback<MatchedAccountTransaction[]>() {
                    @Override
                    public void onSuccess(MatchedAccountTransaction[] result) {
                        // Wraps the array as a fixed-size list backed by it; for example, a
                        // two-element reply gives a list of size 2.
                        callback.onResult(new Result.Success(Arrays.asList(result)));
                    }

                    @Override
                    public void onError(Exception e) {
                        // Network errors and parse errors alike arrive here and become a
                        // Result.Failure holding the exception.
                        callback.onResult(new Result.Failure(e));
                    }
                });
    }
}
