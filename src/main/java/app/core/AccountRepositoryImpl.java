/*
 * Statements repository on top of two services. It turns accounts into AccountItem rows, fetches
 * the documents of the landing category as rows, and resolves a document's final URL. Every method
 * answers through its callback.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** Accounts and landing documents through the statements services. */
public class AccountRepositoryImpl implements AccountRepository {
    private final AccountService2 accountService;
    private final StatementDocumentsService documentsService;

    public AccountRepositoryImpl(AccountService2 accountService, StatementDocumentsService documentsService) {
        this.accountService = accountService;
        this.documentsService = documentsService;
    }

    @Override
    public void getDocumentFinalUrl(StatementsDocument document, Callback<String> callback) {
        // The request is built from the document's id and type, and the callback receives the URL
        // unchanged.
        documentsService.getDocumentFinalUrl(new GetDocumentFinalUrlRequest(document.getDocumentId(), document.getDocumentType()), callback);
    }

    /** Hands the accounts on as rows; a null list (no answer) stays null. */
    @Override
    public void retrieveAccounts(final AccountCallback accountCallback) {
        accountService.getAccounts(new GetAccountsRequest(), new Callback<List<Account>>() {
            @Override
            public void onSuccess(List<Account> result) {
                // A null list passes on as null, and an empty list as an empty list of rows.
                List<AccountItem> rows = null;
                if (result != null) {
                    rows = new ArrayList<AccountItem>();
                    for (Account account : result) {
                        // Only the id and the name are carried into each row.
                        rows.add(new AccountItem(account.getId(), account.getName()));
                    }
                }
                accountCallback.onSuccess(rows);
            }

            @Override
            public void onError(Exception e) {
                accountCallback.onError(e);
            }
        });
    }

    @Override
    public void retrieveDocuments(DocumentsCallback documentsCallback) {
        // Asks for the documents category with both other request fields null; toRows adapts the
        // rows callback to the service's callback.
        documentsService.getDocuments(new GetDocumentsRequest(StatementsDocumentsRepositoryImpl.CATEGORY_DOCUMENTS, null, null),
                StatementsDocumentsRepositoryImpl.toRows(documentsCallback));
    }
}
