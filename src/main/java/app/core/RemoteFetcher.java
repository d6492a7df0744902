/*
 * Submits a transfer request: fetch wraps getService().submitTransfer(request) in a Callable and
 * passes it to runAsync with the callback, returning the resulting task.
 */
package app.core;

import java.util.concurrent.Callable;

public class RemoteFetcher extends BaseService<TransferApi> {

    public RemoteFetcher() {
        super();
    }

    public RemoteFetcher(TransferApi internalService) {
        super(internalService);
    }

    public CallbackTask<RemoteResult> fetch(final RemoteRequest request, Callback<RemoteResult> callback) {
        return runAsync(new Callable<RemoteResult>() {

            @Override
            public RemoteResult call() throws Exception {
                return getService().submitTransfer(request);
            }

        }, callback);
    }
}
