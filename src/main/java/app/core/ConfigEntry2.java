package app.core;

import java.io.Serializable;

/** A payment frequency: its name as the service knows it, the text shown, its kind. */
public class ConfigEntry2 implements Serializable {

    private String name;
    private String value;
    private ScheduleInfo.ScheduleType type;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ScheduleInfo.ScheduleType getType() {
        return type;
    }

    public void setType(ScheduleInfo.ScheduleType type) {
        this.type = type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
