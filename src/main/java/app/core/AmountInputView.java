/*
 * Builds an amount entry widget in which a digit field collects raw digits and a separate text
 * view shows the formatted amount. Each edit runs through afterTextChanged: leading zeros are
 * dropped, the digits are scaled by the precision into a Double, stored, and shown formatted.
 * storeAmount notifies the listener. setAmount goes the other way: it stores the value, then
 * writes its digits back into the field, which runs the watcher again. Clicks on the label, amount
 * or field open the number keyboard. Accessibility goes through the amount view, while the field
 * and the label are hidden from it.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

public class AmountInputView extends RelativeLayout implements TextWatcher, View.OnClickListener {

    private TextView amountText;

    private EditText editText;

    /**
     * Null until a default attribute is given or digits are entered, and null again when the field
     * is cleared.
     */
    private Double amount;

    private TextView labelView;

    /**
     * Number of decimal digits used as a power of ten when dividing the typed digits.
     */
    private float precision = AmountFormatter.getInstance().getDecimalDigits();

    private final boolean wrapContent;

    private AmountListener amountListener;

    public AmountInputView(Context context) {
        this(context, null, 0);
    }

    public AmountInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountInputView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AmountInputView);
        final float defaultAmount = attributes.getFloat(R.styleable.AmountInputView_defaultAmount, Float.MIN_VALUE);
        final String labelKey = attributes.getString(R.styleable.AmountInputView_labelKey);
        final String labelDefault = attributes.getString(R.styleable.AmountInputView_labelDefault);
        wrapContent = attributes.getBoolean(R.styleable.AmountInputView_wrapContent, false);
        boolean startFocused = attributes.getBoolean(R.styleable.AmountInputView_focusOnStart, true);
        attributes.recycle();

        amount = (defaultAmount == Float.MIN_VALUE) ? amount : new Double(defaultAmount);
        String label = LocalizedStrings.getString(labelKey, labelDefault);

        // Attaching to root makes the layout's children children of this view, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.amount_input_view, this, true);
        labelView = (TextView) findViewById(R.id.label);
        setLabelText(label);
        amountText = (TextView) findViewById(R.id.amountText);
        editText = (EditText) findViewById(R.id.editText);
        editText.addTextChangedListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For other actions, or when the field is disabled, false is returned so the
                // action is not consumed; otherwise the listener's answer is returned.
                if (editText.isEnabled() && (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (amountListener != null) {
                        return amountListener.onAmountSubmitted(AmountInputView.this, getAmount());
                    }
                }
                return false;
            }

        });

        amountText.setOnClickListener(this);
        editText.setOnClickListener(this);
        labelView.setOnClickListener(this);

        if (wrapContent) {
            LayoutParams params = (LayoutParams) editText.getLayoutParams();
            params.width = 5;
            params.height = LayoutParams.WRAP_CONTENT;
        }

        // The watcher is already attached, so setting the text runs afterTextChanged and stores
        // the parsed default; no listener exists yet, so nothing is notified.
        displayAmount(amount);

        // Skipped in the layout editor preview, where accessibility and the keyboard do not apply.
        if (!isInEditMode()) {
            ViewCompat.setImportantForAccessibility(editText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
            labelView.setImportantForAccessibility(ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

            // announceForAccessibility needs API 16.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                announceAmount(labelView);
            }

            if (startFocused) {
                editText.requestFocus();
                showKeyboard(context);
            }
        }
    }

    @Override
    public void onClick(View v) {
        onInputClicked(getContext());
    }

    private void onInputClicked(Context context) {
        showKeyboard(context);

        if (amountListener != null) {
            amountListener.onTextEdited();
        }
    }

    public String getLabelText() {
        return (labelView == null) ? null : labelView.getText().toString();
    }

    public void setLabelText(int resId) {
        setLabelText(getResources().getString(resId));
    }

    public void setLabelText(CharSequence text) {
        if (labelView != null) {
            // A null or empty label removes the label from the layout instead of leaving a blank
            // line.
            int visibility = (text == null || text.length() == 0) ?
                    View.GONE : View.VISIBLE;
            labelView.setText(text);
            labelView.setVisibility(visibility);
        }
    }

    public void showKeyboard(Context context) {
        // Number input limits the keyboard to digits, which parseAmount then scales.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.requestFocus();

        amountText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double input) {
        // Stores first so the listener hears the new value, then displayAmount writes the digits,
        // whose watcher stores the parsed value a second time.
        if (input != amount) {
            storeAmount(input);
            displayAmount(input);
        }
    }

    public void setMaxLength(int maxLength) {
        // Replaces every filter already on the field with this single length limit.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
    }

    public AmountListener getAmountListener() {
        return amountListener;
    }

    public void setAmountListener(AmountListener amountListener) {
        this.amountListener = amountListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            // An empty field shows the amount in the hint colour.
            amountText.setTextColor(getResources().getColor(R.color.hintColor));
        } else {
            amountText.setTextColor(Color.BLACK);
        }

        String amountString = editable.toString();
        // Remove leading 0
        if (amountString.length() >= 2 && Integer.parseInt(amountString.substring(0, 1)) == 0) {
            // Drops one leading zero, so "05" becomes "5", while a lone "0" stays because the
            // length must be at least 2. Editing the Editable here runs afterTextChanged again for
            // the new text.
            editable.replace(0, 1, "");
        }

        // Store amount
        storeAmount(parseAmount(editable.toString()));

        // Update text view
        if (amountText != null) {
            // When the field is empty the amount is null, and that null is passed to the
            // formatter.
            amountText.setText(AmountFormatter.formatAmount(amount));

            String prefix = LocalizedStrings.getString("lang.withdrawal.label.amount", "Amount ");
            // Since the field is hidden from accessibility, the content description carries the
            // prefix plus the shown amount.
            amountText.setContentDescription(String.format("%s %s", prefix, amountText.getText().toString()));
        }

        if (amountListener != null) {
            amountListener.onTextEdited();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Clearing the field makes no announcement.
            if (editable.length() > 0) {
                announceAmount(amountText);
            }
        }
    }

    /**
     * The announcement is sent from the given view, but its text always comes from the amountText
     * field, because the parameter shadows that field.
     */
    private void announceAmount(TextView amountText) {
        amountText.announceForAccessibility(String.format("%s %s",
                LocalizedStrings.getString("lang.withdrawal.label.amount", "Amount "),
                AmountInputView.this.amountText.getText().toString()));
    }

    /**
     * The listener is called on every store, even when the value is unchanged.
     */
    protected void storeAmount(Double amount) {
        this.amount = amount;
        if (amountListener != null) {
            amountListener.onAmountChanged(this, amount);
        }
    }

    protected void displayAmount(Double input) {
        if (editText != null) {
            editText.setText(AmountFormatter.toInputDigits(input));

            // Puts the cursor after the last digit, so new digits are appended.
            int position = editText.length();
            Editable etext = editText.getText();
            Selection.setSelection(etext, position);
        }
    }

    protected Double parseAmount(String amountString) {
        Double amount = null;
        if (amountString != null && !amountString.isEmpty()) {
            amount = Double.parseDouble(amountString);
            // With precision 2, "1234" gives 1234.0 / 100 = 12.34; null or empty text returns
            // null.
            amount = amount / ((int) Math.pow(10d, precision));
        }
        return amount;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getAmountText() {
        return amountText;
    }

    /**
     * Only later parses use the new precision; the stored amount is not recomputed.
     */
    public void setPrecision(float precision) {
        this.precision = precision;
    }

    /**
     * Listener that monitors changes to the amount.
     */
    public interface AmountListener {

        /**
         * Called from storeAmount each time an amount is stored, including null.
         */
        public void onAmountChanged(AmountInputView sender, Double amount);

        /**
         * Called on send, next or done; its result becomes the editor action's return value.
         */
        public boolean onAmountSubmitted(AmountInputView sender, Double amount);

        /**
         * Called after every text change and on each click of the child views.
         */
        public void onTextEdited();

    }


}
