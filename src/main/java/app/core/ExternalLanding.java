/*
 * Keeps a copy of the "parameters" map from a landing's configuration, after the base landing has
 * read its own settings.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** A landing that opens an outside target with the parameters configured under "parameters". */
public class ExternalLanding extends MBankNavLanding {
    private HashMap<String, Object> parameters;

    @Override
    @SuppressWarnings("unchecked")
    public void setConfiguration(Map<String, Object> configuration) {
        super.setConfiguration(configuration);
        Map<String, Object> configured = (Map<String, Object>) configuration.get("parameters");
        // Copying means later changes to the configuration's map don't reach the landing. A
        // missing or null entry leaves parameters null, and a non-map value fails the cast on the
        // line above.
        parameters = configured == null ? null : new HashMap<>(configured);
    }

    public HashMap<String, Object> getParameters() {
        return parameters;
    }
}
