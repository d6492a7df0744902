/*
 * Builds menu icons as a StateListDrawable with a tinted pressed state and a tinted default state.
 * For remote icons it first shows those local icons, then downloads the URL on a new thread and
 * swaps in the bitmap on the UI thread. setEnabledState dims disabled views.
 */
package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.InputStream;
import java.net.URL;

/** Menu icons: local drawables or an image at the item's URL, tinted, with a pressed state. */
public final class ImageLoader {

    private static final float DISABLED_ALPHA = 0.4f;

    private ImageLoader() {
    }

    /** Shows the local icons, then the image at the item's icon URL once it has loaded. */
    public static void loadRemoteIcon(Activity activity, ImageView view, TaskMenuItem item, int defaultIcon,
            int activeIcon, int tint, int activeTint) {
        loadLocalIcon(activity, view, defaultIcon, activeIcon, tint, activeTint);
        // The download runs off the main thread, where network access is not allowed. Only
        // setImageBitmap goes back through runOnUiThread, because views may be touched only on
        // that thread.
        new Thread(() -> {
            try (InputStream in = new URL(item.getIconName()).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for bytes it can't decode, and then the local icon
                // stays.
                if (bitmap != null) {
                    activity.runOnUiThread(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // the local icon stays
            }
        }).start();
    }

    /** The default icon, and the active icon while pressed; 0 stands for no icon. */
    public static void loadLocalIcon(Activity activity, ImageView view, int defaultIcon, int activeIcon, int tint,
            int activeTint) {
        StateListDrawable states = new StateListDrawable();
        // Pressed is added before the default because StateListDrawable picks the first state set
        // that matches. The empty set matches every state, so if it came first it would hide the
        // pressed icon.
        if (activeIcon != 0) {
            states.addState(new int[]{android.R.attr.state_pressed}, tinted(activity, activeIcon, activeTint));
        }
        // With both ids 0 the drawable has no states, and the view shows nothing.
        if (defaultIcon != 0) {
            states.addState(new int[0], tinted(activity, defaultIcon, tint));
        }
        view.setImageDrawable(states);
    }

    private static Drawable tinted(Activity activity, int icon, int tint) {
        // mutate() gives this drawable its own state, so tinting it doesn't tint other drawables
        // loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(activity, icon).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(activity, tint));
        return drawable;
    }

    public static void setEnabledState(View view, boolean enabled) {
        view.setEnabled(enabled);
        // A disabled view drops to 40% opacity; an enabled one returns to full.
        view.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
