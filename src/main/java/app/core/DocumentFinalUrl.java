/*
 * Carries a document's id and type as a request body; with no getters, they are only read
 * reflectively.
 */
package app.core;

/** Body of the final URL request. */
public class DocumentFinalUrl {
    private final String documentId;
    private final String documentType;

    public DocumentFinalUrl(String documentId, String documentType) {
        this.documentId = documentId;
        this.documentType = documentType;
    }
}
