package app.core;

/** One app lifecycle transition, as logged: what happened, its code and its category. */
public class LifecycleEvent {

    private final String name;
    private final String code;
    private final String category;

    public LifecycleEvent(String name, String code, String category) {
        this.name = name;
        this.code = code;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return category + ": " + name + " (" + code + ")";
    }
}
