/*
 * Shows a dialog on a transparent window while its content view scales up from zero; dismissing it
 * scales the content back down before the window actually closes. A touch-down that no view inside
 * the dialog consumes starts that dismissal. The real close runs only from the end callback of the
 * shrink animation.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Dialog with a transparent background that animates its content with a scale-in/scale-out effect.
 */
class ScaleInDialog extends Dialog {

    private static final long HIDE_DURATION_MS = 150;
    private static final long SHOW_DURATION_MS = 250;

    private final View contentView;

    ScaleInDialog(Context context, View contentView) {
        super(context);

        this.contentView = contentView;
    }

    @Override
    public void show() {
        // Set before super.show, so the window appears without the default dialog background
        // behind the scaling content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        animateScale(true);
        super.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        // super.dismiss is not called here: the window stays open for the 150 ms shrink and closes
        // from onAnimationEnd.
        animateScale(false);
    }

    private void animateScale(boolean isExpanding) {
        float from = isExpanding ? 0 : 1;
        float to = isExpanding ? 1 : 0;
        long duration = isExpanding ? SHOW_DURATION_MS : HIDE_DURATION_MS;

        // The start scale is set explicitly, so a dismiss always shrinks from 1 to 0, even if the
        // 250 ms grow animation was still running.
        contentView.setScaleX(from);
        contentView.setScaleY(from);
        contentView.animate()
                .scaleX(to)
                .scaleY(to)
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!isExpanding) {
                            ScaleInDialog.super.dismiss();
                        }
                    }
                })
                .start();
    }
}
