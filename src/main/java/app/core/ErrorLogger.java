/*
 * Logs each failure at error level with its stack trace, under the owner class's logger name.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Logs the failures a provider swallows. */
public class ErrorLogger {
    private final Logger log;

    public ErrorLogger(Class<?> owner) {
        this.log = LoggerFactory.getLogger(owner);
    }

    public void log(Throwable e) {
        log.error("Service call failed", e);
    }
}
