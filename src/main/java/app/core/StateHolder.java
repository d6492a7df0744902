/*
 * Wraps a Model with an enabled flag that both constructors set to true. isEnabled reads a null
 * flag, which setEnabled(null) can store, as false.
 */
package app.core;

/**
 * Holds a single {@link Model} together with an enabled flag.
 */
public class StateHolder {
    private Model model;
    private Boolean enabled;

    public StateHolder() {
        setEnabled(true);
    }

    public StateHolder(Model model) {
        setModel(model);
        setEnabled(true);
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public Boolean isEnabled() {
        return enabled == null ? false : enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

}
