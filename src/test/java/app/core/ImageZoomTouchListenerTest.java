/*
 * Sends one finger's down, move, move and up events to ImageZoomTouchListener and reads the
 * translation it leaves in the ImageView's matrix. MATRIX scaling makes getImageMatrix return the
 * matrix the listener sets.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageZoomTouchListenerTest
{
	@Test
	public void dragPansTheImageMatrixFromTheGestureStart()
	{
		ImageView image = new ImageView(RuntimeEnvironment.getApplication());
		image.setScaleType(ImageView.ScaleType.MATRIX);
		image.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		// Laying the view out at 200x200 gives it a size without a parent, so the listener works
		// on real view bounds.
		image.layout(0, 0, 200, 200);
		ImageZoomTouchListener listener = new ImageZoomTouchListener(image);
		long now = SystemClock.uptimeMillis();

		listener.onTouch(image, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
		// The moves end at (40,50) after a down at (10,10). The expected translation of 30 and 40
		// is that end point minus the down point.
		listener.onTouch(image, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 20f, 20f, 0));
		listener.onTouch(image, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40f, 50f, 0));
		listener.onTouch(image, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 40f, 50f, 0));

		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f);
	}
}
