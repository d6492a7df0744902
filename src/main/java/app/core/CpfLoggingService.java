/*
 * Declares how log events are sent and which session they belong to.
 */
package app.core;

/** Sends log events for the signed-in session; found through the plugin registry. */
public interface CpfLoggingService {
    Object getSession();

    void logEvent(LogEvent event);
}
