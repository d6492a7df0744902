/*
 * Loads FinxData for a FinxRequest through the service from getService(), either on the calling
 * thread with fetch or through executeAsync in loadAsync, which reports the result to the given
 * callback.
 */
package app.core;

import java.util.concurrent.Callable;

public class FinxDataSource extends BaseService<FinxService> {
  public static final String FINX_SCHEME = "finx://";

  public CallbackTask<FinxData> loadAsync(
          final FinxRequest request,
          Callback<FinxData> callback
  ) {
    return executeAsync(new Callable<FinxData>() {
      @Override
      public FinxData call() throws Exception {
        return fetchData();
      }

      public FinxData fetchData() throws Exception {
        return getService().fetch(request);
      }
    }, callback);
  }

  public FinxData fetch(FinxRequest request) {
    return getService().fetch(request);
  }
}
