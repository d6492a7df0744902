/*
 * An EditText for passcodes. One TextWatcher forwards every edit to an optional listener, a length
 * filter caps input, the transformation method masks the text, and touches open the keyboard.
 * getValue is the single read path that getEncryptedValue builds on, and reset clears the text in
 * place.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The passcode field: digits up to a maximum length, shown masked. Its listener hears each change;
 * the value can be read plain or encrypted with the app's key.
 */
public class PasscodeView extends AppCompatEditText implements View.OnTouchListener {

    public enum MaskType {
        DOT, NONE
    }

    /** Hears the passcode as it is typed. */
    public interface SecureTextListener {
        void onPasscodeChanged(PasscodeView v, String text);
    }

    private SecureTextListener secureTextListener;

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once in the constructor. Only afterTextChanged acts, so the listener gets the
        // whole text after each edit.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is read at each edit, so replacing it takes effect from the next
                // change. reset also reaches the listener, with an empty string.
                if (secureTextListener != null) {
                    secureTextListener.onPasscodeChanged(PasscodeView.this, s.toString());
                }
            }
        });
    }

    public void setSecuretextListener(SecureTextListener listener) {
        this.secureTextListener = listener;
    }

    public void setMaxLength(int length) {
        // setFilters replaces every filter, so this length filter becomes the only one.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /** The number of digits the field shows; input stops there. */
    public void setTextLength(int length) {
        // setEms sizes the width in ems, so a length of 6 makes the field about six characters
        // wide and stops input at six.
        setEms(length);
        setMaxLength(length);
    }

    public void setMaskType(MaskType maskType) {
        // A null transformation shows the text plainly, which is what NONE gives.
        setTransformationMethod(maskType == MaskType.DOT ? PasswordTransformationMethod.getInstance() : null);
    }

    public int getEnteredLength() {
        // getText may be null, so length and value fall back to 0 and the empty string.
        return getText() == null ? 0 : getText().length();
    }

    public String getValue() {
        return getText() == null ? "" : getText().toString();
    }

    /** The passcode encrypted with the app's key, as the server takes it. */
    public String getEncryptedValue() {
        return MBankEncryptionHelper.encrypt(getValue());
    }

    public void reset() {
        if (getText() != null) {
            getText().clear();
        }
    }

    /** The field has no child views: the listener takes the field's own touches. */
    public void setTouchListenerToAllDescendants(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    /** A touch focuses the field and brings up the keyboard. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showKeyboard(getContext());
        }
        // Returns false so the field's own touch handling, such as cursor placement, still runs.
        return false;
    }

    public void showKeyboard(Context context) {
        if (context != null && requestFocus()) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);
        }
    }
}
