/*
 * A list row for a failed section; isErrorLabel lets a list tell it from data rows and show its
 * message.
 */
package app.core;

/** A row telling that a section could not be loaded. */
public class ErrorItem extends BaseRow {
    private final String message;

    public ErrorItem(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean isErrorLabel() {
        return true;
    }
}
