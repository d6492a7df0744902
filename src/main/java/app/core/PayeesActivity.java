/*
 * Screen that, on creation, sets its back-navigation accessibility description to the localized
 * back-to-payees text, with an English fallback.
 */
package app.core;

import android.os.Bundle;

public class PayeesActivity extends AccessibleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigationDescription(LocalizedStrings.localize("lang.payment.accessibility.backToPayees", "Back to Payees Screen"));
    }
}
