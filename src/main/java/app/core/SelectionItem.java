package app.core;

import java.util.List;

/**
 * Model holding a title, a subtitle and a list of string values.
 */
public class SelectionItem {
    private String title;

    private String subtitle;

    /**
     * Unlike the paged responses, this list is not created lazily. getItems returns null until
     * setItems is called.
     */
    private List<String> items;

    /**
     * Returns the list of values.
     *
     * @return list of values
     */
    public List<String> getItems() {
        return items;
    }

    /**
     * Sets the list of values.
     *
     * @param items list of values
     */
    public void setItems(List<String> items) {
        // Stores the given list itself, so later changes to it are visible through getItems.
        this.items = items;
    }

    /**
     * Returns the title.
     *
     * @return title text
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title.
     *
     * @param title title text
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the subtitle.
     *
     * @return subtitle text or {@code null}
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Sets the subtitle.
     *
     * @param subtitle subtitle text or {@code null}
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
