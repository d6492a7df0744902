/*
 * Lets the user drag and pinch-zoom an ImageView by rewriting its image matrix on each touch
 * event. One finger starts MOVE, and a second finger more than 10px away switches to ZOOM. Each
 * move rebuilds the matrix from a snapshot taken when the gesture began, so offsets and scales are
 * measured from the gesture start and do not accumulate per event. Lifting any finger ends the
 * gesture.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageZoomTouchListener implements View.OnTouchListener
{
	private ImageView imageView;

	enum TouchMode
	{
		NONE,
		MOVE,
		ZOOM
	}

	private TouchMode mode = TouchMode.NONE;

	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();

	private float oldDistance = 1f;

	public ImageZoomTouchListener(ImageView imageView)
	{
		this.imageView = imageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			// Starting from the view's current matrix lets a new drag continue from where the
			// previous gesture left the image.
			matrix.set(this.imageView.getImageMatrix());
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			mode = TouchMode.MOVE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = spacing(event);
			// A second finger 10px or closer is ignored, which also keeps the later scale divisor
			// away from zero; the mode stays MOVE.
			if (oldDistance > 10f)
			{
				savedMatrix.set(matrix);
				computeMidPoint(midPoint, event);
				mode = TouchMode.ZOOM;
			}
			break;
		// After one finger lifts, mode is NONE, so moves of the remaining finger change nothing
		// until a new ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = TouchMode.NONE;
			break;
		case MotionEvent.ACTION_UP:
			mode = TouchMode.NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == TouchMode.MOVE)
			{
				matrix.set(savedMatrix);
				// Example: a touch starting at (100,100) and now at (130,90) translates the
				// snapshot by (30,-10).
				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;
				matrix.postTranslate(dx, dy);
			}
			else if (mode == TouchMode.ZOOM)
			{
				float newDist = spacing(event);
				if (newDist > 10f)
				{
					matrix.set(savedMatrix);
					// Example: fingers 100px apart at start and 150px now give scale 1.5 around
					// the starting midpoint.
					float scale = newDist / oldDistance;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		// Applied after every event, including down and up, and the event is always consumed.
		this.imageView.setImageMatrix(matrix);
		return true;
	}

	// Determine the space between the first two fingers
	private float spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	// Calculate the mid point of the first two fingers
	private void computeMidPoint(PointF point, MotionEvent event)
	{
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
}
