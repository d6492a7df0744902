/*
 * Mutable model carrying a name, a value and a message as plain strings; fields start null and
 * setters store the given reference without checks.
 */
package app.core;

public class NameValueMessage extends BaseModel {
    private String message;
    private String name;
    private String value;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
