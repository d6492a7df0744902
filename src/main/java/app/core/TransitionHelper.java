/*
 * A static helper: a null view or name, or a name other than the two known ones, leaves the view
 * unchanged.
 */
package app.core;

import android.view.View;

/** Plays a named transition on a view: "fade" fades it in, "slide" slides it in from the right. */
public final class TransitionHelper {

    private static final long DURATION = 300;

    private TransitionHelper() {
    }

    public static void apply(View view, String transition) {
        if (view == null || transition == null) {
            return;
        }
        if (transition.equals("fade")) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(DURATION).start();
        } else if (transition.equals("slide")) {
            // getWidth is 0 before layout, so the slide moves the view only once it has been laid
            // out.
            view.setTranslationX(view.getWidth());
            view.animate().translationX(0f).setDuration(DURATION).start();
        }
    }
}
