/*
 * A vertical LinearLayout row. Its two text views, the value and the secondary line, are created
 * in the constructor and appended after the XML children in onFinishInflate, so they sit below the
 * label from the layout. setEnabled also sets the opacity of the whole row.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row: the label its layout gives it, then the value chosen and a second line under it.
 * A disabled row shows dimmed.
 */
public class RowView extends LinearLayout {

    private final TextView value;
    private final TextView secondaryValue;

    public RowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        value = new TextView(context);
        secondaryValue = new TextView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added here rather than in the constructor so that they come after the inflated children;
        // a row that is not inflated from XML never receives them.
        addView(value);
        addView(secondaryValue);
    }

    public String getValueText() {
        // Returns an empty string when no value has been set.
        return value.getText().toString();
    }

    public void setValueText(String text) {
        value.setText(text);
    }

    public void setSecondaryValueText(String text) {
        secondaryValue.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The alpha is set again on every call, so enabling the row after disabling it restores
        // full opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
