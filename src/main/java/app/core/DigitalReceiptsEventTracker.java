/*
 * Forwards each receipts analytics event unchanged to the app-wide Analytics object.
 */
package app.core;

import android.content.Context;

/** Passes the receipts SDK's analytics events to the app's Analytics. */
public class DigitalReceiptsEventTracker {
    public DigitalReceiptsEventTracker(Context context) {
    }

    public void track(com.priverio.core.analytic.AnalyticsEvent event) {
        Analytics.INSTANCE.track(event);
    }
}
