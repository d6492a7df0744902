/*
 * Has only the two-argument constructor that layout inflation calls, so it is created from XML
 * rather than from a Context alone.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The heading line at the top of a form. */
public class HeaderView extends AppCompatTextView {

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
