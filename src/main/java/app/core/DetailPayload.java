/*
 * A serializable, immutable result, so it can travel in an Android bundle or intent.
 */
package app.core;

import java.io.Serializable;

/** What the account detail screen hands back: whether accounts changed and whether one was selected. */
public class DetailPayload implements Serializable {
    private final boolean update;
    /**
     * Boxed, so it may be null; unboxing it without a check throws.
     */
    private final Boolean selected;

    public DetailPayload(boolean update, Boolean selected) {
        this.update = update;
        this.selected = selected;
    }

    public boolean hasUpdate() {
        return update;
    }

    public Boolean getSelected() {
        return selected;
    }
}
