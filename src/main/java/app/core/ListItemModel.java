/*
 * Holds an immutable pair of strings, a name and a title, set once by the constructor and read
 * only through the getters.
 */
package app.core;

/** An entry of a pick list: the name it is searched by and the title it shows. */
public class ListItemModel {
    private String name;
    private String title;

    public ListItemModel(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
