/*
 * Retrofit client that fetches the current organisation's entitlements. It uses the user API path
 * appended to the app's base URL and is exposed through TransferApi's submitTransfer.
 */
package app.core;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class UserEntitlementsService extends BaseHttpClientFactory<UserEntitlementsService.EntitlementsEndpoint>
    implements TransferApi {

    private static final String USER_API_PATH = "rest/api/user/v1/";

    @Override
    public String getBaseUrl() {
        // The two parts are joined as they are. Unlike in CardsService, no slash is inserted
        // between them.
        return AppUtils.getApiBaseUrl() + USER_API_PATH;
    }

    @Override
    public Class<UserEntitlementsService.EntitlementsEndpoint> getServiceClass() {
        return UserEntitlementsService.EntitlementsEndpoint.class;
    }

    @Override
    public RemoteResult submitTransfer(RemoteRequest request) {
        // The org code comes from AppUtils. The call runs synchronously and returns null after an
        // IOException or when the response has no body.
        Call<RemoteResult> call = getService().getEntitlements(AppUtils.getOrgCode());
        RemoteResult result = null;
        try {
            result = call.execute().body();
        } catch (IOException e) {
            getErrorHandler().handleError(e);
        }
        return result;
    }

    public interface EntitlementsEndpoint {
        @GET("{orgcode}/entitlements")
        Call<RemoteResult> getEntitlements(@Path("orgcode") String path);
    }
}
