/*
 * Shows a footer whose HTML comes from the localized string lang.core.message.footer and makes
 * each link in it clickable. The constructor inflates the footer layout into this layout.
 * setHtmlText then parses the HTML with an image getter, swaps every URLSpan through
 * makeLinkClickable and turns on link movement. Links carrying the browser prefix open outside the
 * app, and all other links open in the app's web view screen.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LinkTextView extends RelativeLayout {
    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LinkFooterResourceIds.LayoutRes.FOOTER_LAYOUT, this, true);
        TextView footer = findViewById(LinkFooterResourceIds.IdRes.FOOTER_TEXT);
        setHtmlText(footer, LocalizedStrings.get("lang.core.message.footer", "<!DOCTYPE html><html><body><div align='center'><p> </p></div></body></html>"), new TextViewImageGetter(footer));
    }

    // Replaces a URLSpan with a span that opens the link in the browser or the in-app web view.
    private void makeLinkClickable(SpannableStringBuilder spannableText, URLSpan url) {
        // Start, end and flags are read before removeSpan, because a removed span no longer has a
        // position in the text.
        int start = spannableText.getSpanStart(url);
        int end = spannableText.getSpanEnd(url);
        int flags = spannableText.getSpanFlags(url);
        spannableText.setSpan(new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(View view) {
                String link = url.getURL();
                boolean startsWith = link.startsWith(LinkConstants.Schemes.BROWSER_PREFIX);
                if (startsWith) {
                    link = link.replace(LinkConstants.Schemes.BROWSER_PREFIX, "");
                }
                if (startsWith) {
                    // The cast requires the view's context to be an Activity.
                    BrowserLauncher.open((Activity) view.getContext(), link);
                    return;
                }
                WebViewArgs webViewArgs = new WebViewArgs();
                webViewArgs.setUrl(link);
                Navigator.navigate("core.webview", view.getContext(), webViewArgs);
            }
        }, start, end, flags);
        spannableText.removeSpan(url);
    }

    private void setHtmlText(TextView textView, String html, Html.ImageGetter imageGetter) {
        CharSequence spannedFromHtml;
        // The flags overload exists from API 24; a flag value of 0 selects legacy mode, matching
        // the older overload.
        if (Build.VERSION.SDK_INT >= 24) {
            spannedFromHtml = Html.fromHtml(html, 0, imageGetter, null);
        } else {
            spannedFromHtml = Html.fromHtml(html, imageGetter, null);
        }
        // Copied into a mutable builder so that spans can be swapped. The array from getSpans is a
        // snapshot, so replacing spans inside the loop does not disturb the iteration.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannedFromHtml);
        for (URLSpan span : spannableStringBuilder.getSpans(0, spannedFromHtml.length(), URLSpan.class)) {
            makeLinkClickable(spannableStringBuilder, span);
        }
        textView.setText(spannableStringBuilder);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
