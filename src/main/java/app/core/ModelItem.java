/*
 * Carries one keyed entry as mutable strings with getters and setters, plus a ContentItem that
 * this class only reads. Being Serializable, it can be stored or passed as one object, and
 * toString gives the text a list row shows.
 */
package app.core;

import java.io.Serializable;

/** A keyed item of a model: key and value, and the label, title and message a screen shows of it. */
public class ModelItem implements Serializable {
    private String key;
    private String value;
    private String label;
    private String title;
    private String message;
    private ContentItem content;

    public ContentItem getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** As a list shows it: the key, then the value. */
    @Override
    public String toString() {
        // Two spaces join key and value, so key "A" with value "5" gives "A  5". A null key gives
        // just the value, and "null" when the value is null too.
        return key == null ? String.valueOf(value) : key + "  " + value;
    }
}
