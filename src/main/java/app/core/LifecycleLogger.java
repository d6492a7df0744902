/*
 * Holds the sink and enabled settings, and writes each event's toString at info level to the SLF4J
 * logger named by sink.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plugin that logs app lifecycle events to the log named by its sink, when enabled. plugins.json
 * configures both.
 */
public class LifecycleLogger {

    private String sink;
    private boolean enabled;

    public String getSink() {
        return sink;
    }

    public void setSink(String sink) {
        this.sink = sink;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * log does not read enabled, so callers test isEnabled first. The logger is looked up by name
     * on every call, so changing sink redirects later events.
     */
    public void log(LifecycleEvent event) {
        Logger logger = LoggerFactory.getLogger(sink);
        logger.info(event.toString());
    }
}
