/*
 * Adapts a document to a list row: the StatementsDocument id and type come from the fields, and
 * isLocal picks a row's open path by whether localPath is set.
 */
package app.core;

/** A document row: remote documents get their final URL first, local ones open from localPath. */
public class DocumentDownloadResult extends BaseRow implements StatementsDocument {
    private final String documentId;
    private final String documentType;
    private final String documentName;
    private final String documentDate;
    private final String localPath;

    public DocumentDownloadResult(String documentId, String documentType, String documentName, String documentDate, String localPath) {
        this.documentId = documentId;
        this.documentType = documentType;
        this.documentName = documentName;
        this.documentDate = documentDate;
        this.localPath = localPath;
    }

    public DocumentDownloadResult(Document document) {
        // Listed documents get a null localPath, so isLocal is false and they take the remote
        // path.
        this(document.getDocumentId(), document.getDocumentType(), document.getName(), document.getDate(), null);
    }

    @Override
    public String getDocumentId() {
        return documentId;
    }

    @Override
    public String getDocumentType() {
        return documentType;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentDate() {
        return documentDate;
    }

    public String getLocalPath() {
        return localPath;
    }

    public boolean isLocal() {
        return localPath != null;
    }

    @Override
    public boolean isDocument() {
        // Always true, which marks this row as a document among the other BaseRow kinds.
        return true;
    }
}
