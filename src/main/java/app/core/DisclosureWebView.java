/*
 * Renders disclosure HTML given as a string rather than fetched from a URL.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** Shows a disclosure's HTML; the activity is the one the disclosure screen runs in. */
public class DisclosureWebView extends WebView {
    private Activity activity;

    public DisclosureWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void loadDisclosure(String html) {
        // With a null base URL, relative links in the page have no origin to resolve against; the
        // text is read as UTF-8 HTML.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
