/*
 * Lets a list tell its row kinds apart: each subclass overrides the one check that fits it, and
 * the other checks stay false.
 */
package app.core;

/** A row of the statements lists; each kind of row answers true to its own check. */
public abstract class BaseRow {

    public boolean isHeader() {
        return false;
    }

    public boolean isDocument() {
        return false;
    }

    public boolean isAccount() {
        return false;
    }

    public boolean isErrorLabel() {
        return false;
    }
}
