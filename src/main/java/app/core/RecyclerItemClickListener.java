/*
 * Detects taps and long presses on RecyclerView rows through a GestureDetector and reports the
 * row's view and adapter position to the callback. Taps are reported from onInterceptTouchEvent,
 * which then consumes the event so the row gets no touch of its own. Long presses are reported
 * from the detector's own onLongPress callback instead.
 */
package app.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Turns taps and long presses on a list's rows into callbacks with the row's position. */
public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private final RecyclerItemClickCallback callback;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final RecyclerItemClickCallback callback) {
        this.callback = callback;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true on a completed single tap is what makes onTouchEvent return true
                // below, so a click is reported and the event consumed.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The press point is mapped back to the row under it; a long press on empty space
                // between rows reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    callback.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees touches that land on a row, because of the short-circuit; a drag
        // or scroll yields false, so no click is reported and scrolling goes on.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) for a row whose adapter data
            // changed but has not been laid out again yet.
            callback.onItemClick(child, view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }
}
