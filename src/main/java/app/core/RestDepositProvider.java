package app.core;

import com.lanmetec.cpf.service.ServiceException;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** {@link DepositProvider} over the bank's REST API: rest/api/checkdeposit/v1/{orgcode}/images. */
public class RestDepositProvider implements DepositProvider {
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public CheckDepositsResponse getCheckDeposits(CheckDepositsRequest request) throws IOException {
        ConfigManager config = ConfigManager.getInstance();
        HttpUrl url = HttpUrl.get(config.getString("com.lanmetec.cpas.service.baseurl", "") + "rest/api/checkdeposit/v1/"
                + config.getString("com.lanmetec.cpas.orgcode", "") + "/images").newBuilder()
                .addQueryParameter("frontId", request.getFrontId())
                .addQueryParameter("backId", request.getBackId()).build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new ServiceException(response.code(), body, response.code());
            }
            return config.getGson().fromJson(body, CheckDepositsResponse.class);
        }
    }
}
