/*
 * Runs ImageProcessTask on a plain red 100x80 bitmap and checks the cropped, resized bitmap it
 * gives back to CropImageView. The task completes off the test thread, so the test polls, sleeping
 * and idling the main looper, until the view holds a result.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessTaskTest {
    @Test
    public void cropsToTheCornerPointsAndResizesOnExecute() throws Exception {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // The eight floats are the corners (10,10), (60,10), (60,50) and (10,50), a 50x40 region.
        // RESIZE_INSIDE 25x25 keeps the 5:4 ratio, giving 25x20.
        new ImageProcessTask(view, source, new float[]{10, 10, 60, 10, 60, 50, 10, 50}, 1, false, 0, 0,
                25, 25, CropImageView.SizeOptions.RESIZE_INSIDE, null, Bitmap.CompressFormat.PNG, 90).execute();
        // Polls at most 100 rounds of 20 ms, about two seconds; if the crop never arrives, the
        // null check below fails.
        for (int i = 0; i < 100 && view.getCroppedImage() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getCroppedImage() != null);
        assertEquals(25, view.getCroppedImage().getWidth());
        assertEquals(20, view.getCroppedImage().getHeight());
    }
}
