/*
 * A read-only pair of flow name and transition. Neither has a setter, so both come from whatever
 * fills the object.
 */
package app.core;

/** A navigation flow, registered in plugins.json under its name, and the transition it shows with. */
public class NavigationFlow {

    private String name;
    private String transition;

    public String getName() {
        return name;
    }

    public String getTransition() {
        return transition;
    }
}
