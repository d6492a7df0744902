/*
 * Carries the supported capability names as strings. The getter returns the field as it is, null
 * if it was never set.
 */
package app.core;

import java.util.List;

/** The capabilities (see {@link AccountType}) the organisation's account service supports. */
public class SupportedCapabilitiesResponse {
    private List<String> capabilities;

    public List<String> getCapabilities() {
        return capabilities;
    }
}
