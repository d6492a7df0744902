/*
 * Marks its row with the placeholder type so the list's adapter can tell it apart.
 */
package app.core;

/** The row a list shows at its end while its work is still running. */
public class PlaceholderItem extends TypedItem {

    public PlaceholderItem() {
        super(AppResources.ItemTypes.PLACEHOLDER_TYPE);
    }
}
