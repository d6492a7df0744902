/*
 * Maps the label and value setters onto RowView's value texts, turning any CharSequence into a
 * plain String.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

/** A row of a detail screen: a label (primary text) over its value (secondary text). */
public class DetailRow extends RowView {

    public DetailRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryText(CharSequence text) {
        // toString drops any styling spans; null is passed on as null rather than turned into
        // text.
        setValueText(text == null ? null : text.toString());
    }

    public void setSecondaryText(CharSequence text) {
        setSecondaryValueText(text == null ? null : text.toString());
    }

    /** The same padding on all four sides. */
    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }
}
