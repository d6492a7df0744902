/*
 * Shows the presenter's account list on a text screen: the view is built first, then the presenter
 * is made and told to load, and it answers through showLoading, hideLoading, showSearchState or
 * showError. Busy state goes through the navigation view model, and onDestroyView detaches the
 * presenter.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The device-validation walkthrough that {@link DeviceValidationPresenter} drives: it lists the
 * customer's visible accounts, one name a line.
 */
public class DeviceValidationFragment extends BaseFragment implements DeviceValidationView {
    private DeviceValidationPresenter presenter;
    private TextView accountsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_screen, container, false);
        accountsText = view.findViewById(R.id.screen_text);
        // The text screen's button has no role here, so it is hidden.
        view.findViewById(R.id.screen_button).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made once the view exists, so results can never reach an unbound accountsText.
        presenter = new DeviceValidationPresenter(this, PluginRegistry.getInstance().get(AccountService.class));
        DeviceValidationPresenter.loadAccounts$default(presenter, false, 1, null);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the presenter stops calling into views being torn down.
        presenter.clearView();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        getMBankNavViewModel().showLoading();
    }

    @Override
    public void hideLoading() {
        getMBankNavViewModel().hideLoading();
    }

    @Override
    public void showSearchState(TransactionSearchState state) {
        StringBuilder names = new StringBuilder();
        for (Account account : state.getAllTransactions()) {
            names.append(account.getName()).append('\n');
        }
        // trim drops the newline after the last name; no accounts leaves the text empty.
        accountsText.setText(names.toString().trim());
    }

    @Override
    public void showError(Exception e) {
        showError(LocalizedStrings.get("lang.common.label.error", "Error"), e.getMessage());
    }
}
