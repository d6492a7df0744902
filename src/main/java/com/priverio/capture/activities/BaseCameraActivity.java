package com.priverio.capture.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priverio.camera.CameraProvider;
import com.priverio.camera.enums.CameraType;
import com.priverio.camera.enums.FlashMode;
import com.priverio.camera.interfaces.CameraSourceV2;
import com.priverio.capture.R;
import com.priverio.capture.config.ListOfEngines;
import com.priverio.capture.controllers.ImageCapturedController;
import com.priverio.capture.enums.CameraActionSetting;
import com.priverio.capture.enums.CaptureMode;
import com.priverio.capture.overlays.BaseOverlay;
import com.priverio.capture.overlays.OverlayViewGroupController;
import com.priverio.capture.views.PreviewWindow;
import com.priverio.cropper.BitmapCropper;
import com.priverio.gallery.Gallery;
import com.priverio.imageeffects.provider.effects.CroppersProvider;
import com.priverio.imageeffects.provider.effects.OcrTextEngineProvider;
import com.priverio.implementations.TempStorageDirectoriesImpl;
import com.priverio.inappgallery.BottomGalleryActivity;
import com.priverio.inappgallery.InAppGallery;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.internal.io.FileSystem;
import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

/**
 * The receipt capture screen: shows the camera preview, captures on the shutter button, keeps the
 * captured images in ImageCapturedController and hands them back as the activity result
 * (SensibillCapture.Result). The camera is the one CameraProvider finds.
 */
public class BaseCameraActivity extends Activity {
    static final int REQUEST_GALLERY = 31;
    private static final int DEFAULT_MAX_IMAGES = 10;

    BitmapCropper mBitmapCropper;
    Gallery mGallery;
    CameraSourceV2 mCamera;
    boolean mIsSafeToTakePicture = true;
    boolean mAdjustmentFeature;
    OverlayViewGroupController mOverlayViewGroupController;
    PreviewWindow mPreviewWindow;
    byte[] mImageAsData;
    private ImageView mPhotoReelButton;
    private TextView mPhotoReelBadge;
    private Button mFlashButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_camera);
        Intent intent = getIntent();
        mAdjustmentFeature = intent.getBooleanExtra(SensibillCapture.EXTRA_ADJUSTMENT_ENABLED, false);
        String basePath = intent.getStringExtra(SensibillCapture.EXTRA_BASE_PATH);

        BitmapCropper cropper = CroppersProvider.Companion.getCropper(this);
        ListOfEngines engines = new ListOfEngines(OcrTextEngineProvider.Companion.getEngine(this));
        Scope scope = Toothpick.openScope(this);
        scope.installModules(new Module() {{
            bind(BitmapCropper.class).toInstance(cropper);
            bind(Gallery.class).toInstance(new InAppGallery());
            bind(ListOfEngines.class).toInstance(engines);
        }});
        Toothpick.inject(this, scope);
        // Each capture screen starts with no images.
        ImageCapturedController.Companion.clearInstance();
        ImageCapturedController controller = ImageCapturedController.Companion.getInstance();
        Toothpick.inject(controller, scope);
        controller.setImageCapturedLimit(intent.getIntExtra(SensibillCapture.EXTRA_MAX_IMAGES, DEFAULT_MAX_IMAGES));
        controller.setImagePreviewButtonRadius(getResources().getDimensionPixelSize(android.R.dimen.app_icon_size));
        controller.setFileStorageParams(FileSystem.SYSTEM,
                new TempStorageDirectoriesImpl(basePath != null ? new File(basePath) : getCacheDir()),
                intent.getBooleanExtra(SensibillCapture.EXTRA_ENCRYPTION, false));

        mPreviewWindow = findViewById(R.id.cameraPreview);
        mPhotoReelButton = findViewById(R.id.photoReelButton);
        mPhotoReelBadge = findViewById(R.id.photoReelBadge);
        mFlashButton = findViewById(R.id.flashButton);
        mOverlayViewGroupController = new OverlayViewGroupController(
                Arrays.asList(new BaseOverlay(CaptureMode.MANUAL), new BaseOverlay(CaptureMode.AUTO)), overlay -> { });

        mCamera = CameraProvider.getCamera(this);
        mCamera.open(CameraType.BACK);
        showFlash(CameraActionSetting.INSTANCE.getFlashMode());
        mCamera.startPreview();

        // The capture modes' summary comes first when asked for; closing it closes the capture.
        if (savedInstanceState == null && intent.getBooleanExtra(SensibillCapture.EXTRA_USE_MODE_SUMMARY_ONBOARDING, false)) {
            startActivityForResult(new Intent(this, CaptureOnboardingTipsActivity.class), CaptureOnboardingTipsActivity.REQUEST_CODE_TIPS);
        }
        findViewById(R.id.infoButton).setOnClickListener(v -> startActivity(new Intent(this, ManualCameraInfoActivity.class)));

        CaptureFocusListener focusListener = new CaptureFocusListener(this);
        findViewById(R.id.captureButton).setOnClickListener(v -> {
            if (!mIsSafeToTakePicture) return;
            if (controller.exceedsPhotoReelLimit()) {
                Toast.makeText(this, R.string.sb__capture_limit_reached, Toast.LENGTH_SHORT).show();
                return;
            }
            mCamera.takePicture(null, null, data -> {
                mImageAsData = data;
                mPreviewWindow.showFrame(BitmapFactory.decodeByteArray(data, 0, data.length));
                mCamera.autoFocus(success -> focusListener.onFocus());
            });
        });
        mFlashButton.setOnClickListener(v -> showFlash(
                CameraActionSetting.INSTANCE.getFlashMode() == FlashMode.FLASH_ON ? FlashMode.FLASH_OFF : FlashMode.FLASH_ON));
        findViewById(R.id.galleryButton).setOnClickListener(v -> mGallery.open(this, REQUEST_GALLERY, true, controller.getCurrentLimit()));
        mPhotoReelButton.setOnClickListener(v -> {
            if (!controller.isEmpty()) startActivity(new Intent(this, PhotoReelActivity.class));
        });
        findViewById(R.id.doneButton).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra(SensibillCapture.Result.RESULT_IMAGES, controller.getFinalImages())
                    .putExtra(SensibillCapture.Result.RESULT_OCR_TEXTS, controller.getOcrTextResults()));
            finish();
        });
    }

    /** Uses and keeps the flash setting, for this and later captures. */
    private void showFlash(FlashMode mode) {
        CameraActionSetting.INSTANCE.setFlashMode(mode);
        mCamera.setFlashMode(mode);
        mFlashButton.setText(mode == FlashMode.FLASH_ON ? R.string.sb__capture_flash_on : R.string.sb__capture_flash_off);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CaptureOnboardingTipsActivity.REQUEST_CODE_TIPS && resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (requestCode != REQUEST_GALLERY || resultCode != RESULT_OK || data == null) return;
        ImageCapturedController controller = ImageCapturedController.Companion.getInstance();
        ArrayList<String> paths = data.getStringArrayListExtra(BottomGalleryActivity.INTENT_ARGUMENT_PATH_LIST);
        if (paths == null) return;
        for (String path : paths) addGalleryImage(controller, Uri.fromFile(new File(path)));
    }

    private void addGalleryImage(ImageCapturedController controller, Uri uri) {
        if (controller.hasExceededPhotoReelLimit(0)) return;
        Bitmap bitmap = controller.processGalleryImage(this, uri);
        if (bitmap != null) {
            controller.addPrimaryBitmap(bitmap, (thumbnail, badge) -> updateImagePreviewButton(thumbnail, badge, false), false);
        }
    }

    void displayShutterEffect(boolean isAuto) {
        runOnUiThread(new ShutterEffectRunnable(this, isAuto));
    }

    /** With adjustment on, the captured frame stays shown as the manual capture's preview; capture is open again. */
    void displayManualCapturePreview() {
        runOnUiThread(this::readyToCaptureAgain);
    }

    void readyToCaptureAgain() {
        mIsSafeToTakePicture = true;
        mOverlayViewGroupController.setSwipeEnabled(true);
    }

    void updateImagePreviewButton(Bitmap bitmap, String badgeText, boolean animate) {
        runOnUiThread(() -> {
            mPhotoReelButton.setImageBitmap(bitmap);
            mPhotoReelBadge.setText(badgeText);
        });
    }

    @Override
    protected void onDestroy() {
        CameraSourceV2 camera = new FinalCleanUpReference(this).get();
        camera.stopPreview();
        camera.release();
        Toothpick.closeScope(this);
        super.onDestroy();
    }
}
