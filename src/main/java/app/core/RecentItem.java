/*
 * Holds one recent-activity entry read from a configuration map and exposes it through getters.
 * The title is looked up through LocalizedStrings each time it is read, not when it is configured.
 */
package app.core;

import java.util.Map;

/**
 * An entry of the recent-activity list, configured in plugins.json: its feature id (the plugin
 * name, also the access key), the landing it belongs to, the navigation key it opens (url), its
 * title and whether it is shown.
 */
public class RecentItem implements Configurable {
    private String id;
    private String landing;
    private String url;
    private String title;
    private boolean visible = true;

    @Override
    public void setConfiguration(Map<String, Object> configuration) {
        // Each value is cast to String, so a non-string value under these keys throws
        // ClassCastException here.
        id = (String) configuration.get("id");
        landing = (String) configuration.get("landing");
        url = (String) configuration.get("url");
        title = (String) configuration.get("title");
        // Only an explicit Boolean false hides the entry. A missing key, null or any other value
        // keeps it visible; the string "false", for example, leaves it shown.
        visible = !Boolean.FALSE.equals(configuration.get("visible"));
    }

    public String getId() {
        return id;
    }

    public String getLanding() {
        return landing;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        // The stored title is passed as both key and default to LocalizedStrings.get; a null title
        // stays null.
        return title == null ? null : LocalizedStrings.get(title, title);
    }

    public boolean isVisible() {
        return visible;
    }
}
