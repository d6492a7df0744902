/*
 * Crops an image in the background, either from a Uri or from an in-memory Bitmap, and returns it
 * either as a Bitmap or as a Uri after writing it to a destination. Each constructor sets exactly
 * one source, and processImage chooses its branch by which source is non-null. The task holds the
 * CropImageView only weakly, so a view that has gone away can still be collected. deliverResult
 * runs on the UI thread and passes the Result to the view; if the Result cannot be delivered, its
 * bitmap is recycled.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

final class ImageProcessTask extends AsyncTask {
   /**
    * Read again in deliverResult, where a null referent means the view is gone and the result is
    * dropped.
    */
   private final WeakReference<CropImageView> callbackRef;
   /**
    * Taken from the view at construction so decoding and saving can use it off the UI thread.
    */
   private final Context context;
   private final Bitmap bitmap;
   private final Uri sourceUri;
   private final float[] cropRect;
   private final int sampleSize;
   private final boolean preserveAspect;
   private final int outWidth;
   private final int outHeight;
   private final int exifOrientation;
   private final int rotationDegrees;
   private final int cropX;
   private final int cropY;
   private final CropImageView.SizeOptions listener;
   private final Uri destinationUri;
   private final Bitmap.CompressFormat outputFormat;
   private final int jpegQuality;

   @Override // android.os.AsyncTask
   protected Object doInBackground(Object[] params) {
      // The execute arguments are ignored; all inputs come from the fields.
      return processImage();
   }

   @Override // android.os.AsyncTask
   protected void onPostExecute(Object result) {
      // processImage returns either a Result or null (when cancelled), and deliverResult ignores
      // null.
      deliverResult(((Result)result));
   }

   /**
    * Bitmap source: sourceUri stays null, and rotation and EXIF orientation are zero because only
    * the Uri path reads them.
    */
   ImageProcessTask(CropImageView cropImageView, Bitmap bitmap, float[] cropRect, int sampleSize, boolean preserveAspect, int outWidth, int outHeight, int cropX, int cropY, CropImageView.SizeOptions listener, Uri destinationUri, Bitmap.CompressFormat outputFormat, int jpegQuality) {
      this.callbackRef = new WeakReference<>(cropImageView);
      this.context = cropImageView.getContext();
      this.bitmap = bitmap;
      this.cropRect = cropRect;
      this.sourceUri = null;
      this.sampleSize = sampleSize;
      this.preserveAspect = preserveAspect;
      this.outWidth = outWidth;
      this.outHeight = outHeight;
      this.cropX = cropX;
      this.cropY = cropY;
      this.listener = listener;
      this.destinationUri = destinationUri;
      this.outputFormat = outputFormat;
      this.jpegQuality = jpegQuality;
      this.rotationDegrees = 0;
      this.exifOrientation = 0;
   }

   /**
    * Uri source: bitmap stays null, so processImage takes the decodeUri branch.
    */
   ImageProcessTask(CropImageView cropImageView, Uri sourceUri, float[] cropRect, int sampleSize, int rotationDegrees, int exifOrientation, boolean preserveAspect, int outWidth, int outHeight, int cropX, int cropY, CropImageView.SizeOptions listener, Uri destinationUri, Bitmap.CompressFormat outputFormat, int jpegQuality) {
      this.callbackRef = new WeakReference<>(cropImageView);
      this.context = cropImageView.getContext();
      this.sourceUri = sourceUri;
      this.cropRect = cropRect;
      this.sampleSize = sampleSize;
      this.preserveAspect = preserveAspect;
      this.outWidth = outWidth;
      this.outHeight = outHeight;
      this.rotationDegrees = rotationDegrees;
      this.exifOrientation = exifOrientation;
      this.cropX = cropX;
      this.cropY = cropY;
      this.listener = listener;
      this.destinationUri = destinationUri;
      this.outputFormat = outputFormat;
      this.jpegQuality = jpegQuality;
      this.bitmap = null;
   }

   public Uri getSourceUri() {
      return this.sourceUri;
   }

   /**
    * Checks for cancellation once, before any decoding. When there is no destination, the cropped
    * Bitmap and the load's sample size are returned. Otherwise the image is saved and a Uri Result
    * is returned. Any exception becomes an error Result rather than being thrown.
    */
   protected Result processImage(Void... params) {
      boolean saved = true;
      ImageUtils.LoadResult loadResult;
      try {
         if(this.isCancelled()) {
            return null;
         }
         if(this.sourceUri != null) {
            loadResult = ImageUtils.decodeUri(this.context, this.sourceUri, this.cropRect, this.sampleSize, this.rotationDegrees, this.exifOrientation, this.preserveAspect, this.outWidth, this.outHeight, this.cropX, this.cropY);
         }
         else if(this.bitmap != null) {
            loadResult = ImageUtils.decodeBitmap(this.bitmap, this.cropRect, this.sampleSize, this.preserveAspect, this.outWidth, this.outHeight);
         }
         else {
            // Neither source is set: a Result with no bitmap and sample size 1.
            return new Result((Bitmap) null, 1);
         }

         Bitmap croppedBitmap = ImageUtils.cropAndRotate(loadResult.bitmap, this.cropX, this.cropY, this.listener);
         if(this.destinationUri == null) {
            return new Result(croppedBitmap, loadResult.sampleSize);
         }
         // When the save finishes, the bitmap is recycled, because the Result built next carries
         // only the destination Uri.
         ImageUtils.saveBitmap(this.context, croppedBitmap, this.destinationUri, this.outputFormat, this.jpegQuality);
         if(croppedBitmap != null) {
            croppedBitmap.recycle();
         }
         return new Result(this.destinationUri, loadResult.sampleSize);
      }
      catch(Exception e) {
         // saved mirrors whether a destination was requested. For example, if saveBitmap throws
         // with destinationUri set, the Result is (e, true); if decoding throws with no
         // destination, it is (e, false).
         if(this.destinationUri == null) {
            saved = false;
         }
         return new Result(e, saved);
      }
   }

   /**
    * Hands the Result over only when the task is not cancelled and the view is still reachable. In
    * every other case a carried bitmap is recycled so its memory is released at once.
    */
   protected void deliverResult(Result result) {
      if(result != null) {
         boolean delivered = false;
         if(!this.isCancelled()) {
            CropImageView cropImageView = this.callbackRef.get();
            if(cropImageView != null) {
               delivered = true;
               cropImageView.onImageCropped(result);
            }
         }
         if(!delivered && result.bitmap != null) {
            result.bitmap.recycle();
         }
      }
   }

   /**
    * Holds one of three outcomes: a cropped bitmap, a written Uri, or an error. Error results
    * always have sample size 1.
    */
   static final class Result {
      public final Bitmap bitmap;
      public final Uri uri;
      final Exception error;
      // true when the result was meant to be written to a destination uri
      final boolean saved;
      final int sampleSize;

      Result(Bitmap bitmap, int sampleSize) {
         this.bitmap = bitmap;
         this.uri = null;
         this.error = null;
         this.saved = false;
         this.sampleSize = sampleSize;
      }

      Result(Uri uri, int sampleSize) {
         this.bitmap = null;
         this.uri = uri;
         this.error = null;
         this.saved = true;
         this.sampleSize = sampleSize;
      }

      Result(Exception error, boolean saved) {
         this.bitmap = null;
         this.uri = null;
         this.error = error;
         this.saved = saved;
         this.sampleSize = 1;
      }
   }
}
