/*
 * Builds a clickable row from an inflated layout holding a text view and an icon. The label comes
 * from a localized-string lookup keyed by a styled XML attribute, with a second attribute passed
 * alongside it. Clicking flips the checked state; setChecked stores the state and repaints the
 * text color and the tinted icon. The accessibility delegate reports the row as checkable, with
 * its current state, and every row starts unchecked.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Checkbox-style row with text and checked icon.
 */
public class CheckableRow extends LinearLayout {

    private TextView primaryText;

    private boolean checked;

    private ImageView checkIcon;

    public CheckableRow(Context context) {
        this(context, null);
    }

    public CheckableRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both strings are read and the TypedArray recycled before inflating; getString returns
        // null when an attribute is not set in XML, and that null is passed on to
        // LocalizedStrings.get.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.checkableRowAttrs);
        String primaryTextStr = styledAttrs.getString(R.styleable.checkableRowAttrs_GB_textKey);
        String fallbackTextStr = styledAttrs.getString(R.styleable.checkableRowAttrs_GB_fallbackText);
        styledAttrs.recycle();

        // inflate attaches the layout to this row, so the findViewById calls below must run after
        // it, or the text view and icon would be null.
        inflate(context, R.layout.checkable_row, this);

        primaryText = findViewById(R.id.primary_text);
        primaryText.setText(LocalizedStrings.get(primaryTextStr, fallbackTextStr));

        checkIcon = findViewById(R.id.check_icon);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling goes through setChecked, so text color and icon change on every click.
                if (v != null) {
                    setChecked(!isChecked());
                }
            }
        });

        // Must stay after primaryText and checkIcon are assigned, because setChecked dereferences
        // both; moving it earlier would throw a NullPointerException.
        setChecked(false);

        setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onPopulateAccessibilityEvent(host, event);
            }

            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                // The event and node info read isChecked when they are built, so accessibility
                // services get the state as of the latest toggle.
                event.setChecked(isChecked());
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setChecked(isChecked());
            }
        });
    }

    public void setPrimaryText(String text) {
        primaryText.setText(text);
    }

    public void setPrimaryText(int resId) {
        setPrimaryText(getContext().getString(resId));
    }

    /**
     * Sets the checked state and updates the text color and icon.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;

        if (checked) {
            primaryText.setTextColor(ContextCompat.getColor(getContext(), R.color.checkableRow_checkedColor));

            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.checkable_row_checked);
            DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.checkableRow_checkedColor));
            checkIcon.setImageDrawable(drawable);
        } else {
            primaryText.setTextColor(ContextCompat.getColor(getContext(), R.color.checkableRow_uncheckedColor));

            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.checkable_row_unchecked);
            DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.checkableRow_uncheckedColor));
            checkIcon.setImageDrawable(drawable);
        }
    }

    public boolean isChecked() {
        return checked;
    }
}
