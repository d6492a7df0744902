/*
 * Runs all the downloads as one Callable on the registry's TaskExecutor. It reports through
 * ImageLoadListener, sending success to onImagesLoaded and any error to onImageLoadingFailed.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Loads images from URLs off the main thread; the listener gets them, in URL order, on the main thread. */
public final class ImageLoading {

    public interface ImageLoadListener {
        void onImagesLoaded(List<Bitmap> images);

        void onImageLoadingFailed();
    }

    private ImageLoading() {
    }

    public static CallbackTask<List<Bitmap>> load(final URL[] urls, final ImageLoadListener listener) {
        return PluginRegistry.getInstance().get(TaskExecutor.class).execute(new Callable<List<Bitmap>>() {
            @Override
            public List<Bitmap> call() throws IOException {
                List<Bitmap> images = new ArrayList<>();
                // URLs load one after another. The first failure, including a stream that doesn't
                // decode, ends the whole batch, so the listener gets every image or none. An empty
                // array gives an empty list to onImagesLoaded.
                for (URL url : urls) {
                    try (InputStream in = url.openStream()) {
                        Bitmap image = BitmapFactory.decodeStream(in);
                        if (image == null) {
                            throw new IOException("Not an image: " + url);
                        }
                        // Images are added in URL order, so images.get(i) matches urls[i].
                        images.add(image);
                    }
                }
                return images;
            }
        }, new Callback<List<Bitmap>>() {
            @Override
            public void onSuccess(List<Bitmap> images) {
                listener.onImagesLoaded(images);
            }

            @Override
            public void onError(Exception e) {
                // The exception itself is dropped; the listener only learns that loading failed.
                listener.onImageLoadingFailed();
            }
        });
    }
}
