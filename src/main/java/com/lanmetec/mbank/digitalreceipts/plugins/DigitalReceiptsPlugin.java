/*
 * Contract for the receipts feature: initSdk starts a session with a token and reports through the
 * listeners it is given, and matchTransactions sends transactions and answers through a
 * ResultCallback. Both methods return void, so implementations answer through the listener and
 * callback rather than through return values.
 */
package com.lanmetec.mbank.digitalreceipts.plugins;

import android.content.Context;

import java.util.List;

import app.core.AuthenticationTokenEntity;
import app.core.DefaultReceiptUiHandler;
import app.core.DigitalReceiptsEventTracker;
import app.core.MatchedAccountTransaction;
import app.core.ReceiptStatusListener;
import app.core.ResultCallback;
import app.core.SdkInitializationListener;

/** The digital-receipts SDK as the app uses it: start it with a token, match transactions. */
public interface DigitalReceiptsPlugin {
    void initSdk(Context context, AuthenticationTokenEntity token, SdkInitializationListener listener,
                 DefaultReceiptUiHandler uiHandler, ReceiptStatusListener statusListener, DigitalReceiptsEventTracker tracker);

    void matchTransactions(Context context, AuthenticationTokenEntity token, List<MatchedAccountTransaction> transactions,
                           ResultCallback callback);
}
