/*
 * Wraps android.media.MediaMetadata and its Builder behind static methods that take and return
 * Object, so callers can hold these values without naming the framework types. A builder comes
 * from create, is filled through the put methods and becomes metadata through build. The getters,
 * getKeys and the parcel methods then read that metadata or move it. Every method casts its Object
 * argument, so passing anything other than the matching framework object throws
 * ClassCastException.
 */
package app.core;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.Rating;
import android.os.Parcel;

import androidx.annotation.RequiresApi;

import java.util.Set;

/**
 * Access to {@link android.media.MediaMetadata} APIs through untyped objects.
 */
@RequiresApi(21)
public class MediaMetadataApi21 {

    private MediaMetadataApi21() {
    }

    /**
     * {@link android.media.MediaMetadata.Builder} APIs.
     */
    public static class MetadataBuilder {

        private MetadataBuilder() {
        }

        public static Object create() {
            return new MediaMetadata.Builder();
        }

        public static void putBitmap(Object bldr, String key, Bitmap bitmap) {
            ((MediaMetadata.Builder) bldr).putBitmap(key, bitmap);
        }

        public static void putLong(Object bldr, String key, long value) {
            ((MediaMetadata.Builder) bldr).putLong(key, value);
        }

        /**
         * The rating argument must be an android.media.Rating, or the cast throws.
         */
        public static void putRating(Object bldr, String key, Object rating) {
            ((MediaMetadata.Builder) bldr).putRating(key, (Rating) rating);
        }

        public static void putText(Object bldr, String key, CharSequence text) {
            ((MediaMetadata.Builder) bldr).putText(key, text);
        }

        public static void putString(Object bldr, String key, String value) {
            ((MediaMetadata.Builder) bldr).putString(key, value);
        }

        public static Object build(Object bldr) {
            return ((MediaMetadata.Builder) bldr).build();
        }
    }

    public static Set<String> getKeys(Object metadataObj) {
        return ((MediaMetadata)metadataObj).keySet();
    }

    public static Bitmap getBitmap(Object metadataObj, String key) {
        return ((MediaMetadata)metadataObj).getBitmap(key);
    }

    /**
     * MediaMetadata.getLong returns 0 when the key has no long value.
     */
    public static long getLong(Object metadataObj, String key) {
        return ((MediaMetadata)metadataObj).getLong(key);
    }

    public static Object getRating(Object metadataObj, String key) {
        return ((MediaMetadata)metadataObj).getRating(key);
    }

    public static CharSequence getText(Object metadataObj, String key) {
        return ((MediaMetadata)metadataObj).getText(key);
    }

    /**
     * Pairs with createFromParcel, which reads back from a parcel the metadata written here.
     */
    public static void writeToParcel(Object metadataObj, Parcel dest, int flags) {
        ((MediaMetadata)metadataObj).writeToParcel(dest, flags);
    }
    public static Object createFromParcel(Parcel in) {
        return MediaMetadata.CREATOR.createFromParcel(in);
    }
}
