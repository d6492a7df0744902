/*
 * Html calls getDrawable for each img tag. This getter ignores the source and returns a new
 * placeholder every time.
 */
package app.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

/**
 * Images in a text view's HTML: none are fetched; each shows as a plain grey square one text line
 * high.
 */
public class TextViewImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public TextViewImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable placeholder = new ColorDrawable(0xFF9E9E9E);
        // The size comes from the line height at call time; for example, 48px lines give 48x48
        // squares. Html places an image by its bounds, so setBounds is needed.
        int size = textView.getLineHeight();
        placeholder.setBounds(0, 0, size, size);
        return placeholder;
    }
}
