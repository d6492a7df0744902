/*
 * Adds nothing to DetailRow but its own type, which lets layouts and code tell the head row apart.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

/** The head row of a detail screen: what the details are about (name over number). */
public class DetailHeader extends DetailRow {

    public DetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
