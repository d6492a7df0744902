/*
 * Checks the capture support pieces that work when no camera or image-processing library is
 * configured: the stub camera, preview size choice, the basic cropper and stitcher, the absent
 * providers, and the picture-taking idling resource. Each test calls static or companion entry
 * points directly with the application context, so no activity is started.
 */
package com.priverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.priverio.camera.CameraProvider;
import com.priverio.camera.CameraSize;
import com.priverio.camera.StubCameraSource;
import com.priverio.camera.interfaces.PreviewSizeController;
import com.priverio.capture.idlingResources.TakingPictureIdlingResource;
import com.priverio.cropper.BasicBitmapCropper;
import com.priverio.imageeffects.provider.effects.BoundsDetectorsProvider;
import com.priverio.imageeffects.provider.effects.CroppersProvider;
import com.priverio.imageeffects.provider.effects.ImagePropertiesProvider;
import com.priverio.imageeffects.provider.effects.OcrTextDetectorsProvider;
import com.priverio.imageeffects.provider.effects.OcrTextEngineProvider;
import com.priverio.opencvprocessor.OpenCVBoundsDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptureSupportTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutCameraMetaDataTheStubCameraDeliversAPlaceholderPicture() {
        // With no camera meta-data, the provider falls back to StubCameraSource.
        assertTrue(CameraProvider.getCamera(app) instanceof StubCameraSource);
        byte[][] taken = new byte[1][];
        // The picture bytes arrive before takePicture returns, since the check follows with no
        // wait.
        CameraProvider.getCamera(app).takePicture(null, null, data -> taken[0] = data);
        assertTrue(taken[0].length > 0);
    }

    @Test
    public void previewSizeIsPickedByRatioAndRange() {
        // Three of these sizes are 4:3 and 1280x720 is not, so at ratio 1.33 the choice falls
        // among widths 320, 640 and 800.
        List<CameraSize> sizes = Arrays.asList(new CameraSize(320, 240), new CameraSize(640, 480),
                new CameraSize(800, 600), new CameraSize(1280, 720));
        // With limit 700, the device-year choice for 2016 is 640 wide, while the maximum picture
        // size for the same inputs is 800 wide.
        assertEquals(640, PreviewSizeController.Companion.getOptimizedSizeByDeviceYear(1.33f, sizes, 700, 2016).getWidth());
        assertEquals(800, PreviewSizeController.Companion.getMaxPictureSize(1.33f, sizes, 700).getWidth());
        // Nothing in ratio: the 640x480 default.
        assertEquals(640, PreviewSizeController.Companion.getMaxPictureSize(3f, sizes, 700).getWidth());
    }

    @Test
    public void basicCropperMasksToTheQuadrilateralAndStitches() {
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        assertTrue(CroppersProvider.Companion.getCropper(app) instanceof BasicBitmapCropper);
        // The four points outline the lower half of the 100 by 100 image, from y 50 to 100.
        List<double[]> points = Arrays.asList(new double[]{0, 100}, new double[]{0, 50}, new double[]{100, 50}, new double[]{100, 100});
        // When cropped to the requested 100 by 100 size, the result is 100 wide.
        Bitmap cropped = CroppersProvider.Companion.getCropper(app).cropBitmap(red, points, new int[]{100, 100});
        assertEquals(100, cropped.getWidth());
        // Stitching stacks the two images: the width is the wider of them, 100, and the height is
        // the sum, 100 plus 30 giving 130.
        Bitmap stitched = BasicBitmapCropper.Companion.getInstance().stitchTwoBitmaps(red, Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888));
        assertEquals(100, stitched.getWidth());
        assertEquals(130, stitched.getHeight());
    }

    @Test
    public void withNoImageLibraryInstalledEveryProviderAnswersAbsent() throws Exception {
        // With no image library configured, detector lists come back empty and single engines come
        // back null rather than failing.
        assertTrue(BoundsDetectorsProvider.Companion.getBoundsDetectors(app).isEmpty());
        assertTrue(OcrTextDetectorsProvider.Companion.getOcrTextDetectors(app).isEmpty());
        assertNull(ImagePropertiesProvider.Companion.getEngine(app));
        assertNull(OcrTextEngineProvider.Companion.getEngine(app));
        // The OpenCV detector no longer throws when the app has no meta-data, nor do its debug strings.
        assertEquals("PROCESSOR null", new OpenCVBoundsDetector(app).createDebugString(40, 1, 1)[0]);
    }

    @Test
    public void takingPictureIdlingResourceIsIdleAtZero() {
        // reset brings the shared counter to zero, so counts left by earlier tests do not matter.
        TakingPictureIdlingResource.Companion.reset();
        TakingPictureIdlingResource.Companion.increment();
        // One pending picture makes the resource busy, and the matching decrement makes it idle
        // again.
        assertFalse(TakingPictureIdlingResource.Companion.getIdlingResource().isIdleNow());
        TakingPictureIdlingResource.Companion.decrement();
        assertTrue(TakingPictureIdlingResource.Companion.getIdlingResource().isIdleNow());
        assertEquals("TAKING_PICTURE", TakingPictureIdlingResource.Companion.getIdlingResource().getName());
        // The companion hands back the same resource on each call, so a registered instance sees
        // these counts.
        assertSame(TakingPictureIdlingResource.Companion.getIdlingResource(), TakingPictureIdlingResource.Companion.getIdlingResource());
    }
}
