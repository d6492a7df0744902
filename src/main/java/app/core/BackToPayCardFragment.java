/*
 * Activity that only sets a localized accessibility title announcing the return to the pay card
 * screen.
 */
package app.core;

import android.os.Bundle;

public class BackToPayCardFragment extends AccessibleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAccessibilityTitle(LocalizedStrings.get("lang.creditcard.accessibility.backToPayCardScreen", "Back to Pay Card Screen"));
    }
}
