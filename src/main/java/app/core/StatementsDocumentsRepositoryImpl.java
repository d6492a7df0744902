/*
 * Adapts the documents service to the repository. Requests are built from the account or the
 * document, and the service's answers go back through the caller's callbacks. Documents are
 * wrapped as rows on the way back.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** Statements documents through the documents service. */
public class StatementsDocumentsRepositoryImpl implements StatementsDocumentsRepository {
    /**
     * The category sent when requesting an account's statements.
     */
    static final String CATEGORY_STATEMENTS = "statements";
    static final String CATEGORY_DOCUMENTS = "documents";

    private final StatementDocumentsService documentsService;

    public StatementsDocumentsRepositoryImpl(StatementDocumentsService documentsService) {
        this.documentsService = documentsService;
    }

    @Override
    public void retrieveDocuments(AccountItem account, DocumentsCallback documentsCallback) {
        // toRows adapts the caller's callback to the service's list callback.
        documentsService.getDocuments(new GetDocumentsRequest(CATEGORY_STATEMENTS, account.getAccountId(), null),
                toRows(documentsCallback));
    }

    @Override
    public void getDocumentFinalUrl(StatementsDocument document, Callback<String> callback) {
        // The service's URL reaches the caller's callback unchanged.
        documentsService.getDocumentFinalUrl(new GetDocumentFinalUrlRequest(document.getDocumentId(), document.getDocumentType()), callback);
    }

    /** Hands the service's documents on as rows; a null list (no answer) stays null. */
    static Callback<List<Document>> toRows(final DocumentsCallback callback) {
        // For example, a list of two documents becomes two DocumentDownloadResult rows in the same
        // order, and an empty list becomes an empty list.
        return new Callback<List<Document>>() {
            @Override
            public void onSuccess(List<Document> result) {
                List<DocumentDownloadResult> rows = null;
                if (result != null) {
                    rows = new ArrayList<DocumentDownloadResult>();
                    for (Document document : result) {
                        rows.add(new DocumentDownloadResult(document));
                    }
                }
                callback.onSuccess(rows);
            }

            @Override
            public void onError(Exception e) {
                // Errors are passed on unchanged.
                callback.onError(e);
            }
        };
    }
}
