/*
 * Posts a request to the {orgcode}/widgeturl endpoint through the Retrofit API that
 * BaseHttpClientFactory builds from getBaseUrl and getApiInterface, and returns the parsed body.
 */
package app.core;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** MX requests over the REST API (rest/api/mx/v1/{orgcode}/widgeturl). */
public class RestMxRequestProvider extends BaseHttpClientFactory<RestMxRequestProvider.MxApi> implements MxRequestProvider {

    interface MxApi {
        @POST("{orgcode}/widgeturl")
        Call<MxErrorInfo> widgetUrl(@Path("orgcode") String orgcode, @Body MxRequest request);
    }

    @Override
    public String getBaseUrl() {
        return AppUtils.getServerUrl() + "rest/api/mx/v1/";
    }

    @Override
    public Class<MxApi> getApiInterface() {
        return MxApi.class;
    }

    /** The server's answer; an IOException is mapped by the error handler and thrown. */
    @Override
    public MxErrorInfo sendRequest(MxRequest request) throws Exception {
        try {
            // Runs synchronously on the calling thread. Retrofit's body() is null for an
            // unsuccessful status, so that case returns null instead of throwing.
            return getApi().widgetUrl(AppUtils.getOrgCode(), request).execute().body();
        } catch (java.io.IOException e) {
            // handleError returns the mapped exception instead of throwing it, so it is thrown
            // here.
            throw getErrorHandler().handleError(e);
        }
    }
}
