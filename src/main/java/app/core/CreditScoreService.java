package app.core;

import java.util.concurrent.Callable;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0002\u0010\u0004B\u0007\b\u0016\u00a2\u0006\u0002\u0010\u0005J\"\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u00072\u0006\u0010\t\u001a\u00020\n2\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\b0\fJ\"\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000e0\u00072\u0006\u0010\t\u001a\u00020\u000f2\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\u000e0\f\u00a8\u0006\u0010"}, d2={"Lcom/lanmetec/mbank/creditscore/service/CreditScoreService;", "Lcom/lanmetec/cpf/service/android/callback/AndroidCallbackService;", "Lcom/lanmetec/mbank/creditscore/provider/CreditScoreProvider;", "provider", "(Lcom/lanmetec/mbank/creditscore/provider/CreditScoreProvider;)V", "()V", "getCreditScore", "Lcom/lanmetec/cpf/service/callback/Operation;", "Lcom/lanmetec/mbank/creditscore/model/response/CreditScoreResponse;", "request", "Lcom/lanmetec/mbank/creditscore/model/request/CreditScoreRequest;", "callback", "Lcom/lanmetec/cpf/core/async/Callback;", "getCreditScoreWebViewUrl", "", "Lcom/lanmetec/mbank/creditscore/model/request/CreditScoreWebViewRequest;", "mbank-credit-score-service_release"})
public final class CreditScoreService extends BaseService<CreditScoreProvider> {

    public CreditScoreService(@NotNull CreditScoreProvider provider) {
        super(provider);
    }

    @NotNull
    public final CallbackTask<String> getCreditScoreWebViewUrl(@NotNull CreditScoreWebViewRequest request, @NotNull Callback<String> callback) {

        return launchOperation(new Callable<String>() {
            public String call() {
                return getCreditScoreWebViewUrl();
            }


            @Nullable
            public final String getCreditScoreWebViewUrl() {
                return getProvider().getCreditScoreWebViewUrl(request);
            }
        }, callback);
    }

    @NotNull
    public final CallbackTask<CreditScoreResponse> getCreditScore(@NotNull CreditScoreRequest request, @NotNull Callback<CreditScoreResponse> callback) {

        return launchOperation(new Callable<CreditScoreResponse>() {
            public CreditScoreResponse call() {
                return getCreditScore();
            }


            @Nullable
            public final CreditScoreResponse getCreditScore() {
                return getProvider().getCreditScore(request);
            }
        }, callback);
    }

    public CreditScoreService() {
    }
}
