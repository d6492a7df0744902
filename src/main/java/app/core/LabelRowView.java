/*
 * A text view whose setLabelText sets its text. It has only the constructor that layout inflation
 * uses.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A tappable row showing one label. */
public class LabelRowView extends AppCompatTextView {

    public LabelRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelText(String text) {
        setText(text);
    }
}
