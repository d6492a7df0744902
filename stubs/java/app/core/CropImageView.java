package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for the image-cropper library's CropImageView (served by no registry): only what
 * ImageProcessTask calls. It shows the cropped image it is handed and keeps the last result.
 */
public class CropImageView extends ImageView {
    /** How a cropped image is brought to the requested size. */
    public enum SizeOptions {
        NONE, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT
    }

    private Bitmap croppedImage;
    private Exception error;

    public CropImageView(Context context) {
        super(context);
    }

    void onImageCropped(ImageProcessTask.Result result) {
        croppedImage = result.bitmap;
        error = result.error;
        if (result.bitmap != null) setImageBitmap(result.bitmap);
    }

    /**
     * Returns the last stored result, unlike the library, which crops the shown image when called.
     */
    public Bitmap getCroppedImage() {
        return croppedImage;
    }

    public Exception getError() {
        return error;
    }
}
