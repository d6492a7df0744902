/*
 * Builds its own children in code: two horizontal lines stacked vertically, each holding two text
 * views, which the four setters fill. The only constructor takes an AttributeSet, the form Android
 * calls when inflating a view from XML.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of two lines, each a label on the left and its value on the right. */
public class TwoLineRowView extends LinearLayout {

    private final TextView primary;
    private final TextView secondary;
    private final TextView primarySub;
    private final TextView secondarySub;

    public TwoLineRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout first = line(context);
        LinearLayout second = line(context);
        primary = text(first, context);
        secondary = text(first, context);
        primarySub = text(second, context);
        secondarySub = text(second, context);
    }

    private LinearLayout line(Context context) {
        LinearLayout line = new LinearLayout(context);
        // Each line is added to this view as soon as it is made, so the first line created sits on
        // top.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    private static TextView text(LinearLayout line, Context context) {
        TextView view = new TextView(context);
        // Width 0 with weight 1 splits a line evenly, so in a 300-pixel row each text view gets
        // 150 pixels.
        line.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setPrimaryText(String text) {
        primary.setText(text);
    }

    public void setSecondaryText(String text) {
        secondary.setText(text);
    }

    public void setPrimarySubText(String text) {
        primarySub.setText(text);
    }

    public void setSecondarySubText(String text) {
        secondarySub.setText(text);
    }
}
