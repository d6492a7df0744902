package app.core;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u0016\u0010\u0002\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005H&J\u0016\u0010\u0007\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\b0\u0005H&\u00a8\u0006\t"},
   d2 = {"Lcom/lanmetec/mbank/creditscore/model/CreditScoreRepository;", "", "getCreditScore", "", "callback", "Lcom/lanmetec/cpf/core/async/Callback;", "Lcom/lanmetec/mbank/creditscore/model/response/CreditScoreResponse;", "getCreditScoreWebViewUrl", "", "mbank-credit-score-ui_release"}
)
public interface CreditScoreRepository {
   void getCreditScoreWebViewUrl(@NotNull Callback<String> callback);

   void getCreditScore(@NotNull Callback<CreditScoreResponse> callback);
}
