/*
 * Holds one listed document as received; with no setters or constructor arguments, every field
 * stays null unless filled reflectively.
 */
package app.core;

/** A document as the statements service lists it. */
public class Document {
    private String documentId;
    private String documentType;
    private String name;
    private String date;

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
