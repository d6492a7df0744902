/*
 * Defines the account-list screen's contract: a start entry point plus view callbacks for
 * progress, accounts, empty state, errors and account detail.
 */
package app.core;

public interface AccountListContract {
    void start();

    interface View extends MvpView<AccountListPresenter> {
        void hideProgressDialog();

        void showProgressDialog();

        void showAccounts(AccountListModel accounts);

        void showEmptyState();

        void showError(Exception error);

        void showAccountDetail(TransactionSearchState selectedAccount);
    }
}
