package app.core;

/** What the location finder is opened with: the location type it searches (name) and its title. */
public class ListItemModel {
    private final String name;
    private final String title;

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
