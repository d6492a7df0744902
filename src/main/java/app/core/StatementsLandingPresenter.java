/*
 * Runs the statements landing as a chain of calls. retrieveAccounts shows loading and then calls
 * retrieveDocuments whether the accounts succeed or fail. The documents callback then calls
 * validateAccounts to render. Each step stores its result in one field and its error in another,
 * clearing the other field of the pair, so validateAccounts decides from the last outcome of both.
 * cancelRequest sets a flag that stops the chain at its next step, and only retrieveAccounts
 * clears that flag.
 */
package app.core;

import java.util.List;

/**
 * Loads the accounts, then the documents, and tells the view what to show: the list, the empty
 * state, or the error. A failed section shows an error row; when both fail the error dialog with
 * retry is shown.
 */
public class StatementsLandingPresenter implements StatementsLandingContract.Presenter {
    private final StatementsLandingContract.View view;
    private final AccountRepository repository;
    /**
     * These fields hold the outcome of the last load, and after each callback at most one field of
     * each pair is non-null.
     */
    private List<AccountItem> accounts;
    private Exception accountsError;
    private List<DocumentDownloadResult> documents;
    private Exception documentsError;
    /**
     * Set by cancelRequest, and checked before the documents request and before rendering.
     */
    private boolean cancelled;

    public StatementsLandingPresenter(StatementsLandingContract.View view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void retrieveAccounts() {
        // A new load clears the cancel flag, so a retry after cancelRequest runs the whole chain.
        cancelled = false;
        view.showLoading();
        repository.retrieveAccounts(new AccountCallback() {
            @Override
            public void onSuccess(List<AccountItem> result) {
                accounts = result;
                accountsError = null;
                retrieveDocuments();
            }

            @Override
            public void onError(Exception e) {
                accounts = null;
                accountsError = e;
                // A failed accounts request still goes on to the documents, so each section can
                // fail on its own.
                retrieveDocuments();
            }
        });
    }

    @Override
    public void retrieveDocuments() {
        if (cancelled) {
            return;
        }
        repository.retrieveDocuments(new DocumentsCallback() {
            @Override
            public void onSuccess(List<DocumentDownloadResult> result) {
                documents = result;
                documentsError = null;
                validateAccounts();
            }

            @Override
            public void onError(Exception e) {
                documents = null;
                documentsError = e;
                validateAccounts();
            }
        });
    }

    @Override
    public void validateAccounts() {
        if (cancelled) {
            return;
        }
        view.hideLoading();
        // Old content is removed before the new content is added.
        if (!view.isContainerEmpty()) {
            view.clearContent();
        }
        // When both requests fail, the view gets only the accounts error.
        if (accountsError != null && documentsError != null) {
            view.showAccountsError(accountsError);
            return;
        }
        // A failed section does not count as empty. For example, with no accounts and failed
        // documents, noAccounts is true and noDocuments is false, so the list is shown with an
        // error row for the documents.
        boolean noAccounts = accountsError == null && (accounts == null || accounts.isEmpty());
        boolean noDocuments = documentsError == null && (documents == null || documents.isEmpty());
        if (noAccounts && noDocuments) {
            view.emptyLandingAccountsAndDocuments();
            return;
        }
        view.addAccountsDocumentsView();
        if (accountsError != null) {
            view.showStatementsError(accountsError);
        } else {
            view.renderAccounts(accounts);
        }
        if (documentsError != null) {
            view.showDocumentsError(null);
        } else {
            view.renderDocuments(documents);
        }
    }

    @Override
    public void cancelRequest() {
        cancelled = true;
    }

    @Override
    public void getDocumentFinalUrl(StatementsDocument document, final StatementsDocumentViewing documentViewerManager) {
        repository.getDocumentFinalUrl(document, new Callback<String>() {
            @Override
            public void onSuccess(String url) {
                // A null URL or a missing viewer both show the load error. Otherwise the viewer
                // opens the URL and reports further outcomes to its own handler.
                if (url == null || documentViewerManager == null) {
                    view.showDocumentLoadError();
                } else {
                    documentViewerManager.openRemote(url);
                }
            }

            @Override
            public void onError(Exception e) {
                view.showDocumentLoadError();
            }
        });
    }
}
