/*
 * Splits the credit score screen into a view that shows loading, the page or an error, and a
 * presenter that fetches the page address.
 */
package app.core;

/** The credit score landing screen and its presenter. */
public interface CreditScoreLandingContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showCreditScore(String url);

        void showError(Exception e);
    }

    interface Presenter {
        void getCreditScoreWebViewUrl();
    }
}
