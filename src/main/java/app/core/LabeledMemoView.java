/*
 * Compound view that inflates a label and an editable memo field into itself. Callers can set both
 * texts and reach the EditText directly.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LabeledMemoView extends RelativeLayout {

    private TextView labelView;
    private EditText memoView;
    private Paint paint;
    private boolean enabled;
    private boolean collapsed;

    public LabeledMemoView(Context context) {
        this(context, null);
    }

    public LabeledMemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children, so the findViewById
        // lookups below must come after it.
        inflate(context, R.layout.labeled_memo_view, this);
        labelView = findViewById(R.id.memo_label);
        memoView = findViewById(R.id.memo_text);
    }

    public void setLabelViewText(String text) {
        labelView.setText(text);
    }

    public void setMemoViewText(String text) {
        memoView.setText(text);
    }

    public EditText getMemoView() {
        return this.memoView;
    }
}
