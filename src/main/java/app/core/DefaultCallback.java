/*
 * Callback base that casts each success result to GeocodeResult for handleResult and ignores
 * errors; both hooks do nothing unless overridden.
 */
package app.core;

public class DefaultCallback implements Callback {
    @Override
    public void onSuccess(Object result) {
        handleResult((GeocodeResult) result);
    }

    @Override
    public void onError(Exception exception) {
    }

    public void handleResult(GeocodeResult result) {
    }
}
