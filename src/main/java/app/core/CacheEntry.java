/*
 * Holds a cache key, a freshness flag and a map of headers for one cached item, plus the name of
 * the If-None-Match request header.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class CacheEntry {

    private String key;

    private boolean fresh;

    private Map<String, String> headers;

    /**
     * This constructor leaves headers null, while each of the other constructors starts with a
     * non-null map.
     */
    public CacheEntry() {
    }

    public CacheEntry(String key) {
        this.key = key;
        this.fresh = false;
        this.headers = new HashMap<>();
    }

    public CacheEntry(String key, boolean fresh) {
        this.key = key;
        this.fresh = fresh;
        this.headers = new HashMap<>();
    }

    public CacheEntry(String key, boolean fresh, Map<String, String> headers) {
        this.key = key;
        this.fresh = fresh;

        // A map that is passed in is kept by reference, so later changes by the caller show
        // through getHeaders; null is replaced with a new empty map.
        if (headers != null) {
            this.headers = headers;
        }
        else {
            this.headers = new HashMap<>();
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public static String ifNoneMatchHeader() {
        return "If-None-Match";
    }
}
