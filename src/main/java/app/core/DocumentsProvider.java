/*
 * Synchronous document calls, answered by return value rather than callback.
 */
package app.core;

import java.util.List;

public interface DocumentsProvider extends Provider {
    List<Document> getDocuments(GetDocumentsRequest request);

    String getDocumentFinalUrl(GetDocumentFinalUrlRequest request);
}
