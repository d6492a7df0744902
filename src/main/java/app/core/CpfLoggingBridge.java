/*
 * Handles the bridge's "logEvent" command, matched case-insensitively: it reads description,
 * activityCode and featureId from the map into a LogEvent and forwards it only when the logging
 * service exists and has a session; other commands do nothing.
 */
package app.core;

import androidx.fragment.app.Fragment;

import com.google.gson.internal.LinkedTreeMap;

public class CpfLoggingBridge implements BridgeHandler {

    /**
     * Looked up once at construction; a null here leaves logging off for this instance.
     */
    private CpfLoggingService cpfLoggingService = PluginRegistry.getInstance().get(CpfLoggingService.class);

    @Override
    public void handleCommand(String command, LinkedTreeMap<String, Object> linkedTreeMap, CommandCallback commandCallback) {
        if (command != null && command.equalsIgnoreCase("logEvent")) {
            final String description = (String) linkedTreeMap.get("description");
            final String activityCode = (String) linkedTreeMap.get("activityCode");
            final String featureId = (String) linkedTreeMap.get("featureId");

            final LogEvent logEvent = new LogEvent(description,activityCode,featureId);

            if (this.cpfLoggingService != null && cpfLoggingService.getSession() != null) {
                cpfLoggingService.logEvent(logEvent);
            }
        }
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {

    }

    @Override
    public String getHandlerName() {
        return "LoggingService";
    }
}
