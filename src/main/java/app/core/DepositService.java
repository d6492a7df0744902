/*
 * Fetches check deposits without blocking the caller: submit hands launchOperation a lambda that
 * asks the registered provider for them, and returns the resulting task.
 */
package app.core;

/** Check deposit calls, run off the main thread through the registered {@link CheckDepositServiceFactory}. */
public class DepositService extends BaseService<CheckDepositServiceFactory> {

    public CallbackTask<CheckDepositsResponse> submit(final CheckDepositsRequest request, Callback<CheckDepositsResponse> callback) {
        return launchOperation(() -> getProvider().getCheckDeposits(request), callback);
    }
}
