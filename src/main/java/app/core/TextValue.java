/*
 * Immutable value holding a text or a label, built only through ofText or ofLabel, each leaving
 * the other field null.
 */
package app.core;

public class TextValue {
    private final String label;
    private final String text;

    public static TextValue ofText(String text) {
        return new TextValue(text, null);
    }

    public static TextValue ofLabel(String label) {
        return new TextValue(null, label);
    }

    private TextValue(String text, String label) {
        this.text = text;
        this.label = label;
    }

    public String getText() {
        return this.text;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public String toString() {
        // The label wins when set, so ofText values return their text, and ofText(null) or
        // ofLabel(null) returns null.
        return this.label != null ? this.label : this.text;
    }
}
