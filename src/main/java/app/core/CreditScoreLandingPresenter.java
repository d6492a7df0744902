package app.core;

@kotlin.Metadata(
        bv = {1, 0, 3},
        d2 = {"Lcom/lanmetec/mbank/creditscore/ui/landing/CreditScoreLandingPresenter;", "Lcom/lanmetec/mbank/creditscore/ui/landing/CreditScoreLandingContract$Presenter;", "view", "Lcom/lanmetec/mbank/creditscore/ui/landing/CreditScoreLandingContract$View;", "repository", "Lcom/lanmetec/mbank/creditscore/model/CreditScoreRepository;", "(Lcom/lanmetec/mbank/creditscore/ui/landing/CreditScoreLandingContract$View;Lcom/lanmetec/mbank/creditscore/model/CreditScoreRepository;)V", "creditScoreWebViewCallback", "Lcom/lanmetec/mbank/creditscore/callback/CreditScoreWebViewCallback;", "getCreditScoreWebViewUrl", "", "mbank-credit-score-ui_release"},
        k = 1,
        d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\b\u0010\t\u001a\u00020\nH\u0016R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b"},
        mv = {1, 1, 15}
)
public final class CreditScoreLandingPresenter implements CreditScoreLandingContract.Presenter {

    private final CreditScoreLandingContract.View view;
    private final CreditScoreRepository repository;
    private final CreditScoreWebViewCallback creditScoreWebViewCallback;

    public CreditScoreLandingPresenter(@org.jetbrains.annotations.NotNull CreditScoreLandingContract.View view, @org.jetbrains.annotations.NotNull CreditScoreRepository repository) {
        this.view = view;
        this.repository = repository;

        creditScoreWebViewCallback = new CreditScoreWebViewCallback() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.Nullable String result) {
                if (result != null) {
                    view.hideLoading();
                    view.showCreditScore(result);
                }

            }

            @Override
            public void onFailure(@org.jetbrains.annotations.Nullable Exception exception) {
                super.onFailure(exception);
                view.hideLoading();
                view.showError(exception);
            }
        };
    }

    @Override
    public void getCreditScoreWebViewUrl() {
        view.showLoading();
        repository.getCreditScoreWebViewUrl(creditScoreWebViewCallback);
    }
}
