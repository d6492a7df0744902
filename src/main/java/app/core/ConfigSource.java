/*
 * A list item that exposes a label and an editable string value.
 */
package app.core;

public interface ConfigSource extends IListItem {

    String getLabel();

    String getValue();

    void setValue(String value);

}
