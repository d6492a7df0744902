/*
 * An Animation that moves the animated view horizontally from one full width off-screen to its
 * resting place over 300 ms. It swaps the two panes' visibility when its start time is set.
 * reverse() changes both the slide direction and which pane is shown, so it must be called before
 * the animation starts.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides the finder between its map and its list: the pane going out is hidden and the one coming
 * in shown as the animation starts, while the panes' container slides in from the side it comes
 * from. Forward goes to the list, from the right; reversed back to the map, from the left.
 */
public class SlideAnimation extends Animation {
    private static final long DURATION_MS = 300;

    private final View mapPane;
    private final View listView;
    private boolean reversed;
    private int width;

    public SlideAnimation(View mapPane, View listView) {
        this.mapPane = mapPane;
        this.listView = listView;
        setDuration(DURATION_MS);
    }

    public void reverse() {
        reversed = true;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Keeps the animated view's own width for the offset; the width stays zero until
        // initialize runs.
        this.width = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The offset is width × (1 − t). With a width of 400 going forward, t = 0.25 gives 300 px
        // to the right and t = 1 gives 0; reversed, t = 0.25 gives −300 px.
        t.getMatrix().setTranslate((reversed ? -width : width) * (1f - interpolatedTime), 0f);
    }

    @Override
    public void setStartTime(long startTimeMillis) {
        super.setStartTime(startTimeMillis);
        // View.startAnimation sets the start time at once, so the panes switch then.
        mapPane.setVisibility(reversed ? View.VISIBLE : View.GONE);
        listView.setVisibility(reversed ? View.GONE : View.VISIBLE);
    }
}
