/*
 * Pairs a display text with the underlying value it stands for; both are plain strings with no
 * checks.
 */
package app.core;

public class LabeledValue extends BaseModel {
    private String display;
    private String value;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
