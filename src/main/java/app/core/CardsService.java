package app.core;

import android.webkit.URLUtil;

import java.io.IOException;

import app.core.aYC;
import app.core.aZj;
import app.core.aZk;
import app.core.aZt;
import okhttp3.Interceptor;

public class CardsService extends BaseHttpClientFactory<CardsService.CardsEndpoint>
        implements CardsApi {

    private static final String API_VERSION_PATH = "v1/";

    @Override
    public PagedResult fetchCards(WalletRequest request) {
        // Both the org code and the locale come from the request.
        aYC<PagedResult> call = getService().getCards(request.getOrgCode(), request.getLocale());
        PagedResult result = null;
        try {
            result = call.ˋ().ʽ();
        } catch (IOException e) {
            // On IOException the error is reported and null is returned, so callers must accept a
            // null result.
            getErrorHandler().handleError(e);
        }
        return result;
    }

    @Override
    public String getBaseUrl() {
        String baseUrl = null;
        // The configured wallet URL is used only when URLUtil.isValidUrl accepts it. A trailing
        // slash is added so the version joins as a path segment: ".../wallet" becomes
        // ".../wallet/v1/".
        if (URLUtil.isValidUrl(ConfigManager.getInstance()
                .getString("mbank.wallet.api.url", ""))){
            baseUrl = ConfigManager.getInstance().getString("mbank.wallet.api.url", "");
            if (baseUrl != null && !baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
        }

        return baseUrl == null ? null : baseUrl + API_VERSION_PATH;
    }

    @Override
    public Class<CardsService.CardsEndpoint> getServiceClass() {
        return CardsService.CardsEndpoint.class;
    }

    @Override
    protected Interceptor createInterceptor() {
        // Supplies the interceptor this client's requests go through.
        return new RequestInterceptor();
    }

    protected interface CardsEndpoint {
        @aZj(ॱ = "{orgcode}/cards")
        aYC<PagedResult> getCards(@aZt(ˊ = "orgcode") String orgCode, @aZk(ˏ = "locale") String locale);
    }
}
