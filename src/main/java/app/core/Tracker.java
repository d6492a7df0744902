/*
 * Logs each event together with a random UUID drawn once per Tracker, so all events from one
 * instance share one session id.
 */
package app.core;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Analytics plugin: tracks events under the session it opened, to the "analytics" log. */
public class Tracker {

    private static final Logger logger = LoggerFactory.getLogger("analytics");
    private final String session = UUID.randomUUID().toString();

    public String getSession() {
        return session;
    }

    public void track(AnalyticsEvent event) {
        logger.info("{} {}", session, event);
    }
}
