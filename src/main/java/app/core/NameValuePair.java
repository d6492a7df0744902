/*
 * Holds a name and its value as a plain model, both null until set.
 */
package app.core;

public class NameValuePair extends BaseModel {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
