package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The frequencies a payment may have and the one chosen. */
public class FrequencyModel implements Serializable {

    private List<ConfigEntry2> items = new ArrayList<>();
    private ConfigEntry2 selected;

    public List<ConfigEntry2> getItems() {
        return items;
    }

    public void setItems(List<ConfigEntry2> items) {
        this.items = items != null ? items : new ArrayList<ConfigEntry2>();
    }

    public ConfigEntry2 getSelected() {
        return selected;
    }

    public void setSelected(ConfigEntry2 selected) {
        this.selected = selected;
    }

    /** The shown text of the frequency with this name, or null. */
    public String findByName(String name) {
        for (ConfigEntry2 item : items) {
            if (item.getName() != null && item.getName().equals(name)) {
                return item.getValue();
            }
        }
        return null;
    }
}
