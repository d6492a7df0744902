package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of a detail screen: a label (primary text) over its value (secondary text). */
public class DetailRow extends LinearLayout {
    private final TextView primary;
    private final TextView secondary;

    public DetailRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        primary = new TextView(context);
        secondary = new TextView(context);
        addView(primary);
        addView(secondary);
    }

    public void setPrimaryText(CharSequence text) {
        primary.setText(text);
    }

    public void setSecondaryText(CharSequence text) {
        secondary.setText(text);
    }

    /** The same padding on all four sides. */
    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }
}
