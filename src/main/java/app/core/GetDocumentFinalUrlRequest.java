/*
 * Immutable request naming one document by id and type. Both are fixed at construction and not
 * checked, so either may be null.
 */
package app.core;

public class GetDocumentFinalUrlRequest {
    private final String documentId;
    private final String documentType;

    public GetDocumentFinalUrlRequest(String documentId, String documentType) {
        this.documentId = documentId;
        this.documentType = documentType;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentType() {
        return documentType;
    }
}
