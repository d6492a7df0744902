/*
 * Holds a single nullable Boolean flag, so an unset value (null) stays distinct from an explicit
 * false.
 */
package app.core;

/** Asks for the transfer schedule; refreshCache asks the server not to answer from its cache. */
public class ScheduleRequest {
    private Boolean refreshCache;

    public Boolean getRefreshCache() { return refreshCache; }
    public void setRefreshCache(Boolean refreshCache) { this.refreshCache = refreshCache; }
}
