/*
 * Holds the token of one account, the capability names whose data should come with it, and a
 * refresh-cache flag. All three are fixed at construction, and each getter returns its field as
 * given.
 */
package app.core;

import java.util.List;

/** Asks for one account by its token, with the data of the capabilities named. */
public class AccountWithTokenRequest {
    private final String token;
    private final List<String> includeCapabilities;
    /**
     * This flag is boxed, so it can be null as well as true or false, and isRefreshCache returns
     * it without unboxing.
     */
    private final Boolean refreshCache;

    public AccountWithTokenRequest(String token, List<String> includeCapabilities, Boolean refreshCache) {
        this.token = token;
        this.includeCapabilities = includeCapabilities;
        this.refreshCache = refreshCache;
    }

    public String getToken() {
        return token;
    }

    public List<String> getIncludeCapabilities() {
        return includeCapabilities;
    }

    public Boolean isRefreshCache() {
        return refreshCache;
    }
}
