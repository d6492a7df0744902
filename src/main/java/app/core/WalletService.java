/*
 * Fills in the request's org code and locale on the calling thread, then hands the provider's
 * fetchCards to the base service's launchOperation, together with the caller's callback.
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.Callable;

/** Fetches the cards through the registered CardsApi off the main thread, for the app's org and locale. */
public class WalletService extends BaseService<CardsApi> implements WalletApi {

    @Override
    public CallbackTask<PagedResult> getCards(final WalletRequest request, Callback<PagedResult> callback) {
        // Replaces any org code the caller already set.
        request.setOrgCode(ConfigManager.getInstance().getString("com.lanmetec.cpas.orgcode", ""));
        // A language tag such as en-US, taken from the default locale at the moment of the call.
        request.setLocale(Locale.getDefault().toLanguageTag());
        return launchOperation(new Callable<PagedResult>() {
            @Override
            public PagedResult call() {
                return getProvider().fetchCards(request);
            }
        }, callback);
    }
}
