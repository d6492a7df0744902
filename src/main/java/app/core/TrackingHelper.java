/*
 * Offers one shared instance whose attach method hooks a listener onto a header view. The listener
 * looks up the Tracker from PluginRegistry when the header attaches, not when attach is called.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

/** Screen tracking: a screen's header, once it shows, is tracked as a screen view. */
public class TrackingHelper {

    private static final TrackingHelper instance = new TrackingHelper();

    public static TrackingHelper getInstance() {
        return instance;
    }

    /**
     * Tracks the screen under the name given, or the header's text when none is, as soon as the
     * header is attached to the window. Nothing is tracked without a registered Tracker.
     */
    public void attach(final View header, final String screenName) {
        // The listener stays registered, so each time the header is attached again, another screen
        // view is tracked.
        header.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                Tracker tracker = PluginRegistry.getInstance().get(Tracker.class);
                // An explicit screenName wins; otherwise a TextView header gives its current text,
                // and any other view gives a null name.
                String name = screenName != null ? screenName
                        : view instanceof TextView ? ((TextView) view).getText().toString() : null;
                if (tracker != null) {
                    tracker.track(new AnalyticsEvent(name, "screen", "ScreenView"));
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }
}
