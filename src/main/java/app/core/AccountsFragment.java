/*
 * Hosts the accounts screen. It loads the customer's accounts through the AccountService plugin
 * and shows either a single-account fragment or the account list in the content frame. When
 * loading fails, it shows an error message fragment or dialog. onCreateView starts the first load.
 * onBackResult reacts to results from other screens by reloading, with or without refresh, or by
 * marking a resume as pending so onResume does not load again. Shared state lives in three boolean
 * flags, the progress bar, the current accounts task and flags kept in ConfigManager.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountsFragment extends BaseFragment {
    /**
     * Serves two purposes: it is the ConfigManager key for the saved single-account flag and the
     * child-fragment tag that onBackResult looks up.
     */
    private static final String SINGLE_ACCOUNT_VIEW_TAG = "singleAccountView";
    /**
     * Set when a returned detail payload reports an update. It is cleared at the start of each
     * onBackResult and after each showAccounts, and in between it makes shouldRefreshAccounts
     * true.
     */
    private boolean hasAccountsUpdate;
    /**
     * Set when a back result carries an AccountResult; only the refresh branch of showAccounts
     * clears it.
     */
    private boolean hasDetailSelection;
    private ProgressBar progressBar;
    /**
     * When true, onResume skips its reload. onCreateView and the back results that return without
     * needing new data set it; the walkthrough and transaction-detail results clear it.
     */
    private boolean resumePending;
    private View rootView;
    private AccountService accountsRepository;
    /**
     * Task of the latest load, read by onResume and onError. It is first assigned in onCreateView,
     * which runs before onResume.
     */
    private CallbackTask<List<Account>> accountsTask;

    /**
     * Reads the flag that saveSingleAccountViewFlag stores under the same key, and gives false
     * until a load has stored it.
     */
    public static boolean isSingleAccountViewEnabled() {
        return ConfigManager.getInstance().getBoolean(SINGLE_ACCOUNT_VIEW_TAG, false);
    }

    private void showAccountListView() {
        getFragmentManager().beginTransaction().replace(AccountsResourceIds.IdRes.CONTENT_FRAME, new AccountListFragment()).commit();
    }

    private void showAccounts(List<Account> rawAccounts) {
        // Drops accounts that arrive after the fragment is detached.
        if (!isAdded()) {
            return;
        }
        if (getChildFragmentManager() == null) {
            return;
        }
        // Hidden accounts are left out of the count and the ACCOUNTS list, but the unfiltered
        // rawAccounts still goes along as RAW_ACCOUNTS.
        List<Account> filteredList = new ArrayList<>();
        for (Account account : rawAccounts) {
            if (!account.isHidden()) {
                filteredList.add(account);
            }
        }
        // Single-account mode needs the config switch and exactly one visible account. For
        // example, three accounts with two hidden give a filtered size of 1 and take this path,
        // while two visible accounts fall through to the list.
        if (ConfigManager.getInstance().getBoolean("mbank.account.single.account.view.enabled", false) && filteredList.size() == 1) {
            saveSingleAccountViewFlag(true);
            SingleAccountFragment singleAccountFragment = new SingleAccountFragment();
            Account selectedAccount = filteredList.get(0);
            HashMap<String, Object> fragmentArguments = new HashMap<>();
            fragmentArguments.put("POSITION", 0);
            fragmentArguments.put("SELECTED_ACCOUNT", selectedAccount);
            fragmentArguments.put("ACCOUNTS", filteredList);
            fragmentArguments.put("RAW_ACCOUNTS", rawAccounts);
            fragmentArguments.put("IS_LARGE_NUMBER_OF_ACOUNTS", false);
            // The arguments are published through Navigator under nav.target, not set on the
            // fragment itself.
            Navigator.setTarget("nav.target", fragmentArguments);
            // Without an activity, or with a destroyed one, the flag and navigation target are
            // already saved but no fragment is shown.
            if (getActivity() != null) {
                if (getActivity().isDestroyed()) {
                    return;
                }
                getChildFragmentManager().beginTransaction().replace(AccountsResourceIds.IdRes.CONTENT_FRAME, singleAccountFragment, SINGLE_ACCOUNT_VIEW_TAG).commit();
                return;
            }
            return;
        }
        saveSingleAccountViewFlag(false);
        // Every branch ends in showAccountListView. Only when the list is already shown and a
        // refresh is due is the current list fragment removed first and the detail-selection flag
        // cleared.
        if (!isAccountListShown()) {
            showAccountListView();
        } else if (shouldRefreshAccounts()) {
            removeSingleAccountView();
            showAccountListView();
            if (this.hasDetailSelection) {
                this.hasDetailSelection = false;
            }
        } else {
            showAccountListView();
        }
        if (this.hasAccountsUpdate) {
            this.hasAccountsUpdate = false;
        }
    }

    private void removeSingleAccountView() {
        // Casts whatever occupies the content frame; this is reached only after isAccountListShown
        // returned true, so the cast holds on that path.
        AccountListFragment accountListFragment = (AccountListFragment) getFragmentManager().findFragmentById(AccountsResourceIds.IdRes.CONTENT_FRAME);
        getFragmentManager().beginTransaction().remove(accountListFragment).commit();
    }

    private boolean isAccountListShown() {
        return getFragmentManager().findFragmentById(AccountsResourceIds.IdRes.CONTENT_FRAME) instanceof AccountListFragment;
    }

    private boolean shouldRefreshAccounts() {
        return ConfigManager.getInstance().getBoolean("mbank.account.refresh.enabled", false) || this.hasAccountsUpdate;
    }

    @Override
    public void onBackResult(String key, Object result) {
        // Cleared first, so an update flag survives only from the back result that set it to the
        // following showAccounts.
        this.hasAccountsUpdate = false;
        // The filter-results and step-up keys only mark a pending resume; all other keys are
        // matched in the order below.
        if (!key.equalsIgnoreCase("account.transaction.filter.results") && !key.startsWith("authentication.stepup")) {
            if (key.equalsIgnoreCase("paycard.statement.selection")) {
                this.resumePending = true;
                Fragment fragment = getChildFragmentManager().findFragmentByTag(SINGLE_ACCOUNT_VIEW_TAG);
                if (fragment != null && (fragment instanceof SingleAccountFragment) && result != null) {
                    SingleAccountFragment singleAccountFragment = (SingleAccountFragment) fragment;
                    singleAccountFragment.setSelectedPosition((Integer) result);
                }
            } else if (key.equalsIgnoreCase("account.detail") && result != null && result instanceof Boolean && ((Boolean) result).booleanValue()
                    || !key.equalsIgnoreCase("account.detail") && result != null) {
                boolean refresh = false;
                // An AccountResult always marks a detail selection. Its DetailPayload may set the
                // update flag, and a selected value of true makes the reload a refresh; otherwise
                // refresh stays false.
                if (result instanceof AccountResult) {
                    this.hasDetailSelection = true;
                    AccountResult accountResult = (AccountResult) result;
                    if (accountResult.getPayload() != null && (accountResult.getPayload() instanceof DetailPayload)) {
                        DetailPayload detailPayload = (DetailPayload) accountResult.getPayload();
                        if (detailPayload != null) {
                            if (detailPayload.hasUpdate()) {
                                this.hasAccountsUpdate = true;
                            }
                            if (detailPayload.getSelected() != null && detailPayload.getSelected().booleanValue()) {
                                refresh = true;
                            }
                            loadAccounts(refresh);
                        } else {
                            loadAccounts(false);
                        }
                    } else {
                        loadAccounts(false);
                    }
                } else if ((result instanceof Boolean) && ((Boolean) result).booleanValue()) {
                    // A Boolean true reloads with refresh; false or any other result type loads
                    // nothing.
                    loadAccounts(true);
                }
            } else if (key.equalsIgnoreCase("extensions.main")) {
                this.resumePending = true;
            } else if (key.equalsIgnoreCase("walkthrough.main")) {
                this.resumePending = false;
            } else if (ConfigManager.getInstance().getBoolean("mbank.refresh.accounts.event", false)) {
                ConfigManager.getInstance().put("mbank.refresh.accounts.event", false);
                loadAccounts(true);
            } else if (key.equalsIgnoreCase("account.transaction.detail")) {
                this.resumePending = false;
            }
        } else {
            this.resumePending = true;
        }
        // The base handler runs last, whichever branch was taken.
        super.onBackResult(key, result);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PluginRegistry pluginRegistry = PluginRegistry.getInstance();
        this.accountsRepository = pluginRegistry.get(AccountService.class);
        // Resets the detail screen's saved tab and statement selection each time this fragment is
        // created.
        ConfigManager.getInstance().put("account.detail.activeTab", null);
        ConfigManager.getInstance().put("account.detail.selected.statement", null);
        // With TLS enforcement on API 19 or lower, only the walkthrough is skipped; the service
        // lookup above has already run, so onCreateView can still load.
        if (ConfigManager.getInstance().getBoolean("mbank.common.tls.enforced", false) && Build.VERSION.SDK_INT <= 19) {
            return;
        }
        // The walkthrough opens only when enabled, permitted and not on a tablet; its on-demand
        // flag is cleared before navigating.
        if (ConfigManager.getInstance().getBoolean("mbank.common.walkthrough.enabled", false) && AccessManager.getInstance().hasAccess("walkthrough") && AppUtils.getDeviceType() != DeviceType.TABLET.getValue()) {
            FeatureInfo walkthrough = FeatureCatalog.getInstance().getWalkthrough();
            if (walkthrough != null) {
                walkthrough.setOnDemand(false);
                Navigator.navigate("walkthrough.main", getActivity(), walkthrough, "walkthrough.flow");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(AccountsResourceIds.LayoutRes.ACCOUNTS_LAYOUT, viewGroup, false);
        this.progressBar = this.rootView.findViewById(AccountsResourceIds.IdRes.PROGRESS_BAR);
        // 0 is View.VISIBLE, and the 8 used in the callbacks is View.GONE.
        this.progressBar.setVisibility(0);
        // Marks a resume as pending so the onResume after this first load does not start a second
        // one.
        this.resumePending = true;
        loadAccounts(ConfigManager.getInstance().getBoolean("mbank.refresh.accounts.event", false));
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the last task was cancelled and no back result asked to keep the
        // screen as it is.
        if (this.accountsTask.isCancelled() && !this.resumePending) {
            loadAccounts(ConfigManager.getInstance().getBoolean("mbank.refresh.accounts.event", false));
        }
    }

    public void loadAccounts(boolean refresh) {
        // The resource cache is cleared before every request, refresh or not.
        ConfigManager.getInstance().resetCache();
        final AccountFilter filter = createAccountFilter(refresh);
        this.progressBar.setVisibility(0);
        // Each call stores its task here, so onResume and onError see the latest load.
        this.accountsTask = this.accountsRepository.getAccounts(filter, new Callback<List<Account>>() {
            @Override
            public void onSuccess(List<Account> list) {
                // Accounts count as present only if a display policy plugin exists, the list has
                // at least one entry and the policy's delegate finds an eligible account. An empty
                // list gives false without asking the delegate.
                AccountDisplayPolicy accountDisplayPolicy = PluginRegistry.getInstance().get(AccountDisplayPolicy.class);
                if (accountDisplayPolicy != null) {
                    AccountDisplayPolicy delegatePolicy = (AccountDisplayPolicy) accountDisplayPolicy.getDelegate();
                    if (list.size() >= 1 && delegatePolicy.hasEligibleAccounts(list)) {
                        AccessManager.getInstance().setHasAccounts(true);
                    } else {
                        AccessManager.getInstance().setHasAccounts(false);
                    }
                } else {
                    AccessManager.getInstance().setHasAccounts(false);
                }
                AccountsFragment.this.showAccounts(list);
                // Progress is hidden even when showAccounts returned early because the fragment
                // was detached.
                AccountsFragment.this.progressBar.setVisibility(8);
            }

            @Override
            public void onError(Exception exception) {
                AccountsFragment.this.progressBar.setVisibility(8);
                // Like the accounts, a failure that arrives after the fragment is detached is dropped.
                if (!AccountsFragment.this.isAdded()) {
                    return;
                }
                if (exception instanceof CPFRuntimeException) {
                    CPFRuntimeException cpfException = (CPFRuntimeException) exception;
                    // An error type of 2 ends handling with no message; the progress bar is
                    // already hidden.
                    if (cpfException.getErrorType() == 2) {
                        return;
                    }
                    // A status of 500 replaces the content frame with the exception's text, or
                    // with the localized fallback when the exception has no text.
                    if (cpfException.getStatusCode() == 500) {
                        String localizedMessage = exception.getLocalizedMessage();
                        if (localizedMessage == null) {
                            localizedMessage = LocalizedStrings.get("lang.error.1305", "Your accounts could not be accessed. Try again or come back later.");
                        }
                        MessageFragment messageFragment = MessageFragment.newInstance(true, false, false, localizedMessage);
                        AccountsFragment.this.getChildFragmentManager().beginTransaction().replace(AccountsResourceIds.IdRes.CONTENT_FRAME, messageFragment).commit();
                        return;
                    }
                }
                // A true return means ErrorHandler dealt with the error itself.
                if (ErrorHandler.handle(exception, AccountsFragment.this.getActivity())) {
                    return;
                }
                // A task that was not cancelled gets an inline message fragment in the content
                // frame; a cancelled one reports through an error dialog instead.
                if (!AccountsFragment.this.accountsTask.isCancelled()) {
                    MessageFragment messageFragment = MessageFragment.newInstance(true, true, true, null);
                    AccountsFragment.this.getFragmentManager().beginTransaction().replace(AccountsResourceIds.IdRes.CONTENT_FRAME, messageFragment).commit();
                    return;
                }
                ErrorDialog.create(exception).show(AccountsFragment.this.getActivity().getSupportFragmentManager(), "ERROR_DIALOG_FRAGMENT");
            }
        });
    }

    /** All the customer's accounts, from the service's cache unless a refresh is asked for. */
    private AccountFilter createAccountFilter(boolean refresh) {
        AccountFilter filter = new AccountFilter();
        // The refresh flag is the only entry in the filter.
        filter.add(refresh);
        return filter;
    }

    private void saveSingleAccountViewFlag(boolean enabled) {
        ConfigManager.getInstance().put(SINGLE_ACCOUNT_VIEW_TAG, enabled);
    }
}
