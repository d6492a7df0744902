/*
 * Inflates a layout with a web view and a progress indicator, then hands the work to a presenter
 * built once the view exists. The presenter calls back to show or hide progress, to load the page
 * address or to report an error.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/** The credit score screen: the partner's web view at the address the presenter gets. */
public class CreditScoreLandingFragment extends BaseFragment implements CreditScoreLandingContract.View {
    private CreditScoreLandingContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.credit_score_landing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built here, not in onCreateView, so the view is in place before it can
        // call back. The request starts straight away.
        presenter = new CreditScoreLandingPresenter(this,
                new CreditScoreRestRepository(PluginRegistry.getInstance().get(CreditScoreService.class)));
        presenter.getCreditScoreWebViewUrl();
    }

    @Override
    public void showLoading() {
        setProgress(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        setProgress(View.GONE);
    }

    @Override
    public void showCreditScore(String url) {
        // Callbacks can arrive after the view is gone, and then nothing is loaded.
        if (getView() != null) {
            ((WebView) getView().findViewById(R.id.credit_score_web_view)).loadUrl(url);
        }
    }

    @Override
    public void showError(Exception e) {
        if (getActivity() != null) {
            ErrorNotifier.show(getActivity(), e);
        }
    }

    private void setProgress(int visibility) {
        if (getView() != null) {
            getView().findViewById(R.id.credit_score_progress).setVisibility(visibility);
        }
    }
}
