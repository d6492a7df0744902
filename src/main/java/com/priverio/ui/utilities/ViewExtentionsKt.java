package com.priverio.ui.utilities;

import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   k = 2,
   d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\u001a\u0019\u0010\0\u001a\u00020\u0001*\u00020\u00022\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\u0002\u0010\u0005\u00a8\u0006\u0006"},
   d2 = {"setVisibility", "", "Landroid/view/View;", "isVisible", "", "(Landroid/view/View;Ljava/lang/Boolean;)V", "sensibill-sdk-ui_release"}
)
public final class ViewExtentionsKt {
   // VISIBLE only when isVisible is true; null and false give GONE.
   public static final void setVisibility(@NotNull View view, @Nullable Boolean isVisible) {
      view.setVisibility(Intrinsics.areEqual(isVisible, true) ? View.VISIBLE : View.GONE);
   }
}
