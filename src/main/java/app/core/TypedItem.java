/*
 * Holds only an int type, fixed at construction; it carries no data of its own.
 */
package app.core;

/** A list row that is not data: its type (AppResources.ItemTypes) says which kind of row it is. */
public class TypedItem {
    private final int type;

    public TypedItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
