/*
 * Serializable holder of the one URL that WebViewFragment loads; the fragment casts its input data
 * to this type.
 */
package app.core;

import java.io.Serializable;

/** What the in-app web view screen (core.webview) opens. */
public class WebViewArgs implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
