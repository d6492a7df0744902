/*
 * Drives the receipt capture screens in Robolectric around the singleton ImageCapturedController,
 * which the camera, photo reel and gallery screens all share. Most tests open capture the way the
 * receipt list does. They then add images by clicking capture or by calling the controller
 * directly, and use ReceiptScreensTest.await to wait for background loading, OCR or thumbnail
 * work. Colours tell the 40 by 40 test images apart. HeldOcrEngine and a proxied file system hold
 * background work on latches, so a test can change the images or close a screen before that work
 * finishes.
 */
package com.priverio;

import static com.priverio.ReceiptScreensTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.priverio.camera.enums.FlashMode;
import com.priverio.capture.R;
import com.priverio.capture.activities.BaseCameraActivity;
import com.priverio.capture.activities.CaptureOnboardingTipsActivity;
import com.priverio.capture.activities.ManualCameraInfoActivity;
import com.priverio.capture.activities.PhotoReelActivity;
import com.priverio.capture.activities.SensibillCapture;
import com.priverio.capture.controllers.ImageCapturedController;
import com.priverio.capture.enums.CameraActionSetting;
import com.priverio.capture.views.PreviewImageHolder;
import com.priverio.imageengine.engines.OcrText;
import com.priverio.imageengine.engines.OcrTextDetectorEngine;
import com.priverio.implementations.TempStorageDirectoriesImpl;
import com.priverio.inappgallery.BottomGalleryActivity;
import com.priverio.interfaces.CapturedImage;
import com.priverio.ui.receipt.capture.ReceiptCaptureActivityBuilder;
import com.priverio.ui.receipt.controllers.SBSearchReceiptListActivity;

import app.stubs.BankStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.io.FileSystem;

@RunWith(RobolectricTestRunner.class)
public class CaptureScreenTest {

    /** Opens the capture screen as the receipt list does. */
    static BaseCameraActivity openCapture() throws Exception {
        BankStubServer.start();
        SBSearchReceiptListActivity list = Robolectric.buildActivity(SBSearchReceiptListActivity.class).setup().get();
        // Clicking Capture only records the started intent. The camera screen is then built from
        // that same intent, so it gets the extras the list set.
        ReceiptScreensTest.button(list.getWindow().getDecorView(), "Capture").performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(BaseCameraActivity.class, intent).setup().get();
    }

    @Test
    public void capturedImagesAreShownInTheReelAndReturned() throws Exception {
        BaseCameraActivity camera = openCapture();
        ImageCapturedController controller = ImageCapturedController.Companion.getInstance();
        assertNotNull(controller.getMEngines());
        camera.findViewById(R.id.flashButton).performClick();
        // One click leaves the shared flash setting at FLASH_OFF.
        assertEquals(FlashMode.FLASH_OFF, CameraActionSetting.INSTANCE.getFlashMode());

        camera.findViewById(R.id.captureButton).performClick();
        TextView badge = camera.findViewById(R.id.photoReelBadge);
        // The badge counts captured images against a limit of ten, so one capture reads 1/10.
        await(() -> "1/10".equals(badge.getText().toString()));

        camera.findViewById(R.id.photoReelButton).performClick();
        Intent reel = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoReelActivity.class.getName(), reel.getComponent().getClassName());
        PhotoReelActivity reelScreen = Robolectric.buildActivity(PhotoReelActivity.class, reel).setup().get();
        // The preview path is set only after the reel loads its image, so the test polls until the
        // holder exists and has one.
        await(() -> {
            PreviewImageHolder holder = reelScreen.findViewById(R.id.previewImageHolder);
            return holder != null && holder.getPreviewPath() != null;
        });

        camera.findViewById(R.id.doneButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The result carries the captured images as a serialized array. Its single entry must
        // point at a file that exists on disk.
        Object[] images = (Object[]) shadowOf(camera).getResultIntent().getSerializableExtra(SensibillCapture.Result.RESULT_IMAGES);
        assertEquals(1, images.length);
        assertTrue(new File(((CapturedImage) images[0]).getPath()).exists());
    }

    @Test
    public void galleryPicksComeBackIntoTheCapture() throws Exception {
        BaseCameraActivity camera = openCapture();
        camera.findViewById(R.id.galleryButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(BottomGalleryActivity.class.getName(), request.intent.getComponent().getClassName());
        // Storage permission is granted before the gallery screen is built, so that its setup runs
        // with the permission in place.
        shadowOf(camera.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BottomGalleryActivity gallery = Robolectric.buildActivity(BottomGalleryActivity.class, request.intent).setup().get();
        // A fresh capture allows the gallery the full ten images.
        assertEquals(10, gallery.getMaxImageCount());

        File picked = new File(camera.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Picks go in as a mutable list of paths, here one red PNG written to the cache directory.
        gallery.onImagesSelected(new ArrayList<>(List.of(picked.getPath())));
        gallery.selectionFinished();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The gallery's result is fed back together with the original request intent, so the
        // camera matches it to its own request; the controller then holds the picked image.
        shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertEquals(1, ImageCapturedController.Companion.getInstance().getSize());
    }

    @Test
    public void rotatedGalleryShowsOneDialog() throws Exception {
        BaseCameraActivity camera = openCapture();
        camera.findViewById(R.id.galleryButton).performClick();
        Intent request = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<BottomGalleryActivity> gallery = Robolectric.buildActivity(BottomGalleryActivity.class, request).setup();
        // recreate runs the destroy-and-rebuild of a configuration change. The gallery must then
        // hold one fragment, not a second copy of its dialog.
        gallery.recreate();
        assertEquals(1, gallery.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void modeSummaryComesFirstAndClosingItClosesTheCapture() {
        Intent intent = ReceiptCaptureActivityBuilder.getBuilder().withModeSummaryOnboarding(true).build(RuntimeEnvironment.getApplication());
        BaseCameraActivity camera = Robolectric.buildActivity(BaseCameraActivity.class, intent).setup().get();
        // With mode-summary onboarding, setting up the camera starts the tips screen for a result
        // right away.
        ShadowActivity.IntentForResult tips = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(CaptureOnboardingTipsActivity.class.getName(), tips.intent.getComponent().getClassName());
        camera.findViewById(R.id.infoButton).performClick();
        // The info button still opens the manual-camera info screen while the tips are pending.
        assertEquals(ManualCameraInfoActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        // Cancelling the tips closes capture, which then passes RESULT_CANCELED back to its
        // caller.
        shadowOf(camera).receiveResult(tips.intent, Activity.RESULT_CANCELED, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    private static Bitmap image(int color) {
        // Each call makes a new 40 by 40 bitmap of one colour. HeldOcrEngine reads pixel 0,0 to
        // tell red from blue.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void updatedImageKeepsTheOtherThumbnailsAndAFailedLoadDoesNotStallTheQueue() throws Exception {
        openCapture();
        ImageCapturedController controller = ImageCapturedController.Companion.getInstance();
        List<Bitmap> thumbnails = new ArrayList<>();
        controller.addPrimaryBitmap(image(Color.RED), (bitmap, badge) -> thumbnails.add(bitmap), false);
        controller.addPrimaryBitmap(image(Color.BLUE), (bitmap, badge) -> thumbnails.add(bitmap), false);
        // Updating image 0 of two delivers one more thumbnail to the listener, which becomes the
        // third entry.
        controller.updatePrimaryBitmap(0, image(Color.GREEN), image(Color.RED), (bitmap, badge) -> thumbnails.add(bitmap));
        // The reel button still shows the last image's thumbnail.
        assertSame(thumbnails.get(1), thumbnails.get(2));

        // Clearing and adding one image leaves only index 0, so the request for index 2 below asks
        // for an image that is not there.
        controller.clearData(true);
        controller.addPrimaryBitmap(image(Color.BLACK), null, false);
        String[] loaded = {null};
        controller.newBitmapRequest(0, ImageCapturedController.BitmapImageType.PRIMARY, (bitmap, path) -> loaded[0] = "0");
        controller.newBitmapRequest(2, ImageCapturedController.BitmapImageType.PRIMARY, (bitmap, path) -> loaded[0] = "2");
        // The test passes once index 2's callback has set the marker, so a request that cannot
        // load still reports and does not hold up the queue.
        await(() -> "2".equals(loaded[0]));
    }

    @Test
    public void galleryImageAfterAnAdjustableCaptureGetsItsThumbnail() throws Exception {
        Intent intent = ReceiptCaptureActivityBuilder.getBuilder().build(RuntimeEnvironment.getApplication())
                .putExtra(SensibillCapture.EXTRA_ADJUSTMENT_ENABLED, true);
        BaseCameraActivity camera = Robolectric.buildActivity(BaseCameraActivity.class, intent).setup().get();
        camera.findViewById(R.id.captureButton).performClick();
        ImageCapturedController controller = ImageCapturedController.Companion.getInstance();
        Bitmap[] shown = {null};
        controller.addPrimaryBitmap(image(Color.RED), (bitmap, badge) -> shown[0] = bitmap, false);
        // With adjustment enabled, the captured image and the added one count as two. The added
        // image's thumbnail is delivered by the time addPrimaryBitmap returns, since no wait comes
        // before the check.
        assertEquals(2, controller.getSize());
        assertNotNull(shown[0]);
    }

    @Test
    public void leavingTheReelBeforeItsImageLoadsKeepsTheQueueGoing() throws Exception {
        BaseCameraActivity camera = openCapture();
        ImageCapturedController controller = ImageCapturedController.Companion.getInstance();
        // Image files open only once the reel is gone.
        CountDownLatch reelGone = new CountDownLatch(1);
        // Only source, which opens a file for reading, waits on the latch, for at most ten
        // seconds. Every call is then passed on to FileSystem.SYSTEM with its original arguments.
        FileSystem held = (FileSystem) Proxy.newProxyInstance(FileSystem.class.getClassLoader(), new Class<?>[]{FileSystem.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("source")) reelGone.await(10, TimeUnit.SECONDS);
                    return method.invoke(FileSystem.SYSTEM, args);
                });
        // From here the controller reads and writes its images through the held file system, in
        // the capture's cache directory.
        controller.setFileStorageParams(held, new TempStorageDirectoriesImpl(camera.getCacheDir()), false);
        controller.addPrimaryBitmap(image(Color.RED), null, false);
        camera.findViewById(R.id.photoReelButton).performClick();
        ActivityController<PhotoReelActivity> reel = Robolectric.buildActivity(PhotoReelActivity.class, shadowOf(camera).getNextStartedActivity()).setup();
        await(() -> reel.get().findViewById(R.id.previewImageHolder) != null);
        // The reel is torn down only after its preview holder exists, so it goes away while reads
        // of its image file are still held.
        reel.pause().stop().destroy();
        controller.addPrimaryBitmap(image(Color.BLUE), null, false);
        Bitmap[] loaded = {null};
        controller.newBitmapRequest(1, ImageCapturedController.BitmapImageType.PRIMARY, (bitmap, path) -> loaded[0] = bitmap);
        reelGone.countDown();
        // Releasing the latch lets the held reads run. The test passes only if the request for
        // index 1 still delivers a bitmap after the reel was destroyed.
        await(() -> loaded[0] != null);
    }

    /** A Vision OCR engine that reads an image's colour, once let go. */
    public static class HeldOcrEngine implements OcrTextDetectorEngine {
        /**
         * Every instance shares this one latch. Once counted down it stays open for the rest of
         * the run, so any later detection returns at once.
         */
        static final CountDownLatch letGo = new CountDownLatch(1);

        /**
         * The public Context constructor lets the engine be created from the class name placed in
         * the app meta-data.
         */
        public HeldOcrEngine(Context context) {
        }

        @Override
        public String detectText(Bitmap bitmap) {
            return null;
        }

        @Override
        public OcrText detectText(Bitmap bitmap, boolean grouped) {
            try {
                // Blocks each detection until the test releases the latch or ten seconds pass. An
                // interrupt is rethrown unchecked because the interface method declares no checked
                // exception.
                letGo.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Answers with one text, keyed red or blue from the top-left pixel, and an empty float
            // array, so each result shows which image it was read from.
            return () -> Map.of(bitmap.getPixel(0, 0) == Color.BLUE ? "blue" : "red", new float[0]);
        }
    }

    @Test
    public void ocrTextStaysWithItsImageWhenAnEarlierOneIsDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // Both meta-data entries are set before capture opens, so that the controller takes
        // HeldOcrEngine as its OCR engine.
        meta.putString("com.priverio.visionprocessor.version", "1");
        meta.putString("com.priverio.visionprocessor.engine", HeldOcrEngine.class.getName());
        openCapture();
        ImageCapturedController controller = ImageCapturedController.Companion.getInstance();
        controller.addPrimaryBitmap(image(Color.RED), null, false);
        controller.addPrimaryBitmap(image(Color.BLUE), null, false);
        // Deleting the red image while both OCR calls are held moves blue to index 0 before any
        // text is stored.
        controller.deleteBitmap(0);
        HeldOcrEngine.letGo.countDown();
        Map<String, Map<String, float[]>> texts = controller.getOcrTextResults();
        await(() -> !texts.isEmpty());
        // Results are keyed by image path: the only remaining final image must carry blue, not the
        // red text that was read for the old index 0.
        assertEquals(Set.of("blue"), texts.get(controller.getFinalImages()[0].getPath()).keySet());
    }
}
