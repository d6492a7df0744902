/*
 * Holds one URL string behind a getter only; it stays null unless filled from outside.
 */
package app.core;

public class GetDocumentFinalUrlResponse {
    private String documentFinalUrl;

    public String getDocumentFinalUrl() {
        return documentFinalUrl;
    }
}
