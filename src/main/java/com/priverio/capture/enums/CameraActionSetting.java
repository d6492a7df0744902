package com.priverio.capture.enums;

import com.priverio.camera.enums.FlashMode;

import org.jetbrains.annotations.NotNull;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        bv = {1, 0, 3},
        d2 = {"Lcom/priverio/capture/enums/CameraActionSetting;", "", "(Ljava/lang/String;I)V", "flashMode", "Lcom/priverio/camera/enums/FlashMode;", "getFlashMode", "()Lcom/priverio/camera/enums/FlashMode;", "setFlashMode", "(Lcom/priverio/camera/enums/FlashMode;)V", "INSTANCE", "sensibill-capture-camera-ui_release"},
        k = 1,
        d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bj\u0002\b\t\u00a8\u0006\n",
        mv = {1, 1, 13}
)
public enum CameraActionSetting {
   INSTANCE;

   @NotNull
   private FlashMode flashMode = FlashMode.FLASH_ON;

   @NotNull
   public final FlashMode getFlashMode() {
      return this.flashMode;
   }

   public final void setFlashMode(@NotNull FlashMode flashMode) {
      Intrinsics.checkParameterIsNotNull(flashMode, "<set-?>");
      this.flashMode = flashMode;
   }
}
