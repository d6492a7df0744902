/*
 * Fetches loyalty scorecard cards over HTTP through a Retrofit API. The base URL comes from
 * configuration with a version path appended, and each request carries the org code and locale
 * from AppUtils. createInterceptor supplies an AuthInterceptor to the base client factory.
 */
package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ScorecardClient extends BaseHttpClientFactory<ScorecardClient.ScorecardApi> implements ScorecardSource {

  private static final String API_VERSION_PATH = "v1/";

  @Override
  public String getBaseUrl() {
    // A configured value of "host/api" gets a slash and becomes "host/api/v1/"; a value already
    // ending in "/" only gets "v1/" added.
    String baseUrl = ConfigManager.getInstance().getString("mbank.loyalty.scorecard.api.url");
    if (baseUrl != null && !baseUrl.endsWith("/")) {
      baseUrl = baseUrl + "/";
    }
    return baseUrl + API_VERSION_PATH;
  }

  @Override
  public Class<ScorecardApi> getApiClass() {
    return ScorecardApi.class;
  }

  @Override
  public Card fetchCard(CardRequest request) {
    String locale = AppUtils.getLocale();
    String organization = AppUtils.getOrgCode();
    String id = request.getCardId();
    Call<Card> call = getApi().getCard(organization, id, locale);
    Card card;
    try {
      // The call runs synchronously on the calling thread. body() is null for a non-success
      // response, and IOException also yields null after the error handler sees it.
      Response<Card> response = call.execute();
      card = response.body();
    }
    catch (IOException ex) {
      getErrorHandler().handle(ex);
      card = null;
    }
    return card;
  }

  @Override
  public CardList fetchCards(CardsRequest request) {
    String locale = AppUtils.getLocale();
    String organization = AppUtils.getOrgCode();
    // Unlike fetchCard, nothing from the request is sent; only the org code and locale are used.
    Call<CardList> call = getApi().getCards(organization, locale);
    CardList cards;
    try {
      Response<CardList> response = call.execute();
      cards = response.body();
    }
    catch (IOException ex) {
      getErrorHandler().handle(ex);
      cards = null;
    }
    return cards;
  }

  @Override
  protected Interceptor createInterceptor() {
    return new AuthInterceptor();
  }

  protected interface ScorecardApi {

    /**
     * Both paths are relative to the versioned base URL, so orgcode becomes the first segment
     * after "v1/".
     */
    @GET("{orgcode}/cards")
    Call<CardList> getCards(
            @Path("orgcode") String organization,
            @Query("locale") String locale);

    @GET("{orgcode}/cards/{cardId}")
    Call<Card> getCard(
            @Path("orgcode") String organization,
            @Path("cardId") String cardId,
            @Query("locale") String locale);
  }
}
