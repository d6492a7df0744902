/*
 * Only a getter, so documents stays null unless it is filled from outside this class.
 */
package app.core;

import java.util.List;

public class GetDocumentsResponse {
    private List<Document> documents;

    public List<Document> getDocuments() {
        return documents;
    }
}
