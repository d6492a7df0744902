package com.priverio.capture.activities;

import kotlin.Metadata;
import androidx.annotation.NonNull;

@Metadata(
   mv = {1, 1, 13},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001\nB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b"},
   d2 = {"Lcom/priverio/capture/activities/SensibillCapture;", "", "()V", "EXTRA_ADJUSTMENT_ENABLED", "", "EXTRA_BASE_PATH", "EXTRA_DEFAULT_CAPTURE_MODE", "EXTRA_ENCRYPTION", "EXTRA_MAX_IMAGES", "EXTRA_USE_MODE_SUMMARY_ONBOARDING", "Result", "sensibill-capture-camera-ui_release"}
)
public final class SensibillCapture {
   @NonNull
   public static final String EXTRA_ADJUSTMENT_ENABLED = "com.priverio.intent.extra.EXTRA_ADJUSTMENT_ENABLED";
   @NonNull
   public static final String EXTRA_BASE_PATH = "com.priverio.intent.extra.EXTRA_BASE_PATH";
   @NonNull
   public static final String EXTRA_DEFAULT_CAPTURE_MODE = "com.priverio.intent.extra.EXTRA_DEFAULT_CAPTURE_MODE";
   @NonNull
   public static final String EXTRA_ENCRYPTION = "com.priverio.intent.extra.EXTRA_ENCRYPTION";
   @NonNull
   public static final String EXTRA_MAX_IMAGES = "com.priverio.intent.extra.EXTRA_MAX_IMAGES";
   @NonNull
   public static final String EXTRA_USE_MODE_SUMMARY_ONBOARDING = "com.priverio.intent.extra.EXTRA_USE_MODE_SUMMARY_ONBOARDING";
   public static final SensibillCapture INSTANCE = new SensibillCapture();

   private SensibillCapture() {
   }

   @Metadata(
      mv = {1, 1, 13},
      bv = {1, 0, 3},
      k = 1,
      d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006"},
      d2 = {"Lcom/priverio/capture/activities/SensibillCapture$Result;", "", "()V", "RESULT_IMAGES", "", "RESULT_OCR_TEXTS", "sensibill-capture-camera-ui_release"}
   )
   public static final class Result {
      @NonNull
      public static final String RESULT_IMAGES = "com.priverio.intent.extra.return.RESULT_IMAGES";
      @NonNull
      public static final String RESULT_OCR_TEXTS = "com.priverio.intent.extra.return.RESULT_OCR_TEXTS";
      public static final SensibillCapture.Result INSTANCE = new SensibillCapture.Result();

      private Result() {
      }
   }
}
