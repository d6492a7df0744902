package app.core;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0012\u0010\u0006\u001a\u0004\u0018\u00010\u00072\u0006\u0010\u0004\u001a\u00020\bH&\u00a8\u0006\t"}, d2={"Lcom/lanmetec/mbank/creditscore/provider/CreditScoreProvider;", "Lcom/lanmetec/cpf/service/provider/Provider;", "getCreditScore", "Lcom/lanmetec/mbank/creditscore/model/response/CreditScoreResponse;", "request", "Lcom/lanmetec/mbank/creditscore/model/request/CreditScoreRequest;", "getCreditScoreWebViewUrl", "", "Lcom/lanmetec/mbank/creditscore/model/request/CreditScoreWebViewRequest;", "mbank-credit-score-service_release"})
public abstract interface CreditScoreProvider extends Provider {

    @Nullable
    public abstract CreditScoreResponse getCreditScore(@NotNull CreditScoreRequest request);

    @Nullable
    public abstract String getCreditScoreWebViewUrl(@NotNull CreditScoreWebViewRequest request);
}
