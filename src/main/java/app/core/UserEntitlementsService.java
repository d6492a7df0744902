package app.core;

import java.io.IOException;

import app.core.aYC;
import app.core.aZj;
import app.core.aZt;

/**
 * Fetches entitlements for the current organisation under the user API path. The path is built
 * from AppUtils.getOrgCode().
 */
public class UserEntitlementsService extends BaseHttpClientFactory<UserEntitlementsService.EntitlementsEndpoint>
    implements TransferApi {

    private static final String USER_API_PATH = "rest/api/user/v1/";

    @Override
    public String getBaseUrl() {
        // The endpoint path "{orgcode}/entitlements" is appended after "rest/api/user/v1/".
        return AppUtils.getApiBaseUrl() + USER_API_PATH;
    }

    @Override
    public Class<UserEntitlementsService.EntitlementsEndpoint> getServiceClass() {
        return UserEntitlementsService.EntitlementsEndpoint.class;
    }

    @Override
    public RemoteResult submitTransfer(RemoteRequest request) {
        aYC<RemoteResult> call = getService().getEntitlements(AppUtils.getOrgCode());
        RemoteResult result = null;
        try {
            result = call.ˋ().ʽ();
        } catch (IOException e) {
            // On IOException the error is reported and null is returned, so callers must accept a
            // null result.
            getErrorHandler().handleError(e);
        }
        return result;
    }

    public interface EntitlementsEndpoint {
        @aZj(ॱ = "{orgcode}/entitlements")
        aYC<RemoteResult> getEntitlements(@aZt(ˊ = "orgcode") String path);
    }
}
