/*
 * Supplies the id and the type that a final-URL request for the document is built from.
 */
package app.core;

/** A document the statements service can give a final URL for. */
public interface StatementsDocument {
    String getDocumentId();

    String getDocumentType();
}
