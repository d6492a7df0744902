package com.priverio.ui.utilities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.priverio.ui.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, k = 1, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0002J\u0016\u0010\t\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r\u00a8\u0006\u000e"}, d2 = {"Lcom/priverio/ui/utilities/BrandUtils;", "", "()V", "brandMenuItem", "", "item", "Landroid/view/MenuItem;", "actionBarSecondaryColor", "Landroid/content/res/ColorStateList;", "brandMenuItems", "context", "Landroid/content/Context;", "menu", "Landroid/view/Menu;", "sensibill-sdk-ui_release"}, mv = {1, 1, 15})
public final class BrandUtils {
    public static final BrandUtils INSTANCE = new BrandUtils();

    private BrandUtils() {
    }

    public final void brandMenuItems(@NotNull Context context, @NotNull Menu menu) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(menu, "menu");
        int foreground = ThemeUtils.getThemedResource(context, R.attr.sb__sdk_actionbar_secondary_foreground);
        int disabledForeground = ThemeUtils.getThemedResource(context, R.attr.sb__sdk_actionbar_secondary_foreground_disabled);
        int color = ContextCompat.getColor(context, foreground);
        int disabledColor = ContextCompat.getColor(context, disabledForeground);
        ColorStateList actionbarSecondaryColor = new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}}, new int[]{color, disabledColor});
        int count = menu.size();
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                MenuItem item = menu.getItem(i);
                Intrinsics.checkNotNullExpressionValue(item, "item");
                brandMenuItem(item, actionbarSecondaryColor);
            }
        }
    }

    private final void brandMenuItem(MenuItem menuItem, ColorStateList colorStateList) {
        Drawable icon = menuItem.getIcon();
        if (icon != null) {
            Drawable wrappedDrawable = DrawableCompat.wrap(icon);
            icon.mutate();
            DrawableCompat.setTintList(wrappedDrawable, colorStateList);
            menuItem.setIcon(wrappedDrawable);
        }
    }
}
