/*
 * Holds a status message's code, text and kind. The fields and MessageType are package-private, so
 * only code in app.core can name the type or set the fields directly.
 */
package app.core;

public class StatusMessage {

    String code;
    String text;
    MessageType type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    enum MessageType {
        INFO, MESSAGE
    }

}
