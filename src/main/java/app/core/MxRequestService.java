/*
 * Wraps the provider's sendRequest in a Callable for BaseService.launchOperation, which receives
 * the callback for the MxErrorInfo result and returns the launched task to the caller.
 */
package app.core;

import java.util.concurrent.Callable;

public class MxRequestService extends BaseService<MxRequestProvider> {

    public MxRequestService() {
        super();
    }

    /**
     * Constructor
     * @param provider MX request provider
     */
    public MxRequestService(MxRequestProvider provider) {
        super(provider);
    }

    /**
     * Sends the request through the provider asynchronously.
     * @return the launched operation
     */
    public CallbackTask<MxErrorInfo> execute(final MxRequest request,
                                          Callback<MxErrorInfo> callback) {
        return launchOperation(new Callable<MxErrorInfo>() {
            @Override
            public MxErrorInfo call() throws Exception {
                return callService();
            }

            public MxErrorInfo callService() throws Exception {
                // The request is final so the anonymous Callable can capture it, and any exception
                // from sendRequest propagates out of call() to launchOperation.
                return getProvider().sendRequest(request);
            }
        }, callback);

    }

}
