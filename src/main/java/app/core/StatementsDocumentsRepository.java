/*
 * Fetches an account's documents and resolves a document's final URL; both report through
 * callbacks.
 */
package app.core;

/** Documents of one account's statements. */
public interface StatementsDocumentsRepository {
    void retrieveDocuments(AccountItem account, DocumentsCallback documentsCallback);

    void getDocumentFinalUrl(StatementsDocument document, Callback<String> callback);
}
