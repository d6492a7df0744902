/*
 * Subclasses set _type in their constructors; the base class leaves it null.
 */
package app.core;

import java.io.Serializable;

/** Data that comes with one capability of an account. */
public class CapabilityData implements Serializable {
    protected String _type;

    public String getType() {
        return _type;
    }
}
