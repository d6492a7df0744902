/*
 * Retrofit client that fetches a page of cards for an organisation code and locale. Its base URL
 * is read from configuration, with the v1 path added. The base factory builds the service from
 * getBaseUrl, getServiceClass and the interceptor supplied here.
 */
package app.core;

import android.webkit.URLUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import okhttp3.Interceptor;

public class CardsService extends BaseHttpClientFactory<CardsService.CardsEndpoint>
        implements CardsApi {

    private static final String API_VERSION_PATH = "v1/";

    @Override
    public PagedResult fetchCards(WalletRequest request) {
        // Runs the call synchronously on the calling thread. An IOException goes to the error
        // handler and yields null, as does a response with no body.
        Call<PagedResult> call = getService().getCards(request.getOrgCode(), request.getLocale());
        PagedResult result = null;
        try {
            result = call.execute().body();
        } catch (IOException e) {
            getErrorHandler().handleError(e);
        }
        return result;
    }

    @Override
    public String getBaseUrl() {
        String baseUrl = null;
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
        return new AuthInterceptor();
    }

    protected interface CardsEndpoint {
        @GET("{orgcode}/cards")
        Call<PagedResult> getCards(@Path("orgcode") String orgCode, @Header("locale") String locale);
    }
}
