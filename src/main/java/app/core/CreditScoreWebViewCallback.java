/*
 * Leaves onSuccess to subclasses and routes every error to onFailure. Subclasses may override
 * onFailure to replace the default logging.
 */
package app.core;

import org.slf4j.LoggerFactory;

/** Callback of the web view address request; failures arrive at onFailure, which logs them. */
public abstract class CreditScoreWebViewCallback implements Callback<String> {

    public void onFailure(Exception exception) {
        LoggerFactory.getLogger(CreditScoreWebViewCallback.class).error("Credit score web view failed", exception);
    }

    @Override
    public void onError(Exception e) {
        onFailure(e);
    }
}
