/*
 * Shows a status line and a Refresh button. The presenter's loading, done and error calls become
 * status text and the shared navigation loading indicator.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * The dashboard screen that {@link DashboardPresenter} drives: it refreshes the accounts when it
 * opens and on Refresh. Opened with Boolean.TRUE as input data, it closes once the refresh is done.
 */
public class DashboardFragment extends BaseFragment implements DashboardContract.DashboardView {
    private DashboardPresenter presenter;
    private TextView statusText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_screen, container, false);
        statusText = view.findViewById(R.id.screen_text);
        Button refresh = view.findViewById(R.id.screen_button);
        refresh.setText(LocalizedStrings.get("lang.dashboard.action.refresh", "Refresh"));
        // presenter is read at tap time, not now. It is assigned in onViewCreated, which runs
        // right after this method.
        refresh.setOnClickListener(v -> presenter.refreshAccounts(false));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DashboardPresenter(this);
        // Only Boolean.TRUE as input data asks for the flow to close afterwards; null or any other
        // input gives false.
        presenter.refreshAccounts(Boolean.TRUE.equals(getInputData()));
    }

    @Override
    public void showLoading() {
        statusText.setText(LocalizedStrings.get("lang.dashboard.label.refreshing", "Refreshing your accounts..."));
        getMBankNavViewModel().showLoading();
    }

    @Override
    public void hideLoading() {
        statusText.setText(LocalizedStrings.get("lang.dashboard.label.refreshed", "Your accounts are up to date."));
        getMBankNavViewModel().hideLoading();
    }

    @Override
    public void showError(Exception e) {
        statusText.setText(LocalizedStrings.get("lang.dashboard.label.failed", "Your accounts could not be refreshed."));
        // A null exception still shows the error title, with a null message.
        showError(LocalizedStrings.get("lang.common.label.error", "Error"), e == null ? null : e.getMessage());
    }

    @Override
    public void finishFlow() {
        requireActivity().finish();
    }
}
