package com.priverio.capture.idlingResources;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.test.espresso.IdlingResource;

import org.jetbrains.annotations.NotNull;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        bv = {1, 0, 3},
        d2 = {"Lcom/priverio/capture/idlingResources/SimpleIdlingResources;", "Landroidx/test/espresso/IdlingResource;", "()V", "counter", "Ljava/util/concurrent/atomic/AtomicInteger;", "mResourceName", "", "resourceCallback", "Landroidx/test/espresso/IdlingResource$ResourceCallback;", "decrement", "", "getName", "increment", "invoke", "resourceName", "isIdleNow", "", "registerIdleTransitionCallback", "callback", "reset", "safeNotifyCallbackTransitionToIdle", "sensibill-capture-camera-ui_release"},
        k = 1,
        d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\t\u001a\u00020\nJ\b\u0010\u000b\u001a\u00020\u0006H\u0016J\u0006\u0010\f\u001a\u00020\nJ\u0011\u0010\r\u001a\u00020\u00002\u0006\u0010\u000e\u001a\u00020\u0006H\u0086\u0002J\b\u0010\u000f\u001a\u00020\u0010H\u0016J\u0010\u0010\u0011\u001a\u00020\n2\u0006\u0010\u0012\u001a\u00020\bH\u0016J\u0006\u0010\u0013\u001a\u00020\nJ\b\u0010\u0014\u001a\u00020\nH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015",
        mv = {1, 1, 13}
)
public final class SimpleIdlingResources implements IdlingResource {
   private static String mResourceName;
   static volatile ResourceCallback resourceCallback;
   private static AtomicInteger counter;

   public static final SimpleIdlingResources INSTANCE;

   @NotNull
   public final SimpleIdlingResources invoke(@NotNull String resourceName) {
      Intrinsics.checkParameterIsNotNull(resourceName, "resourceName");
      mResourceName = resourceName;
      return this;
   }

   @Override
   @NotNull
   public String getName() {
      String name = mResourceName;
      if (name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mResourceName");
      }

      return name;
   }

   @Override
   public boolean isIdleNow() {
      return counter.get() == 0;
   }

   @Override
   public void registerIdleTransitionCallback(@NotNull ResourceCallback callback) {
      Intrinsics.checkParameterIsNotNull(callback, "callback");
      resourceCallback = callback;
   }

   private SimpleIdlingResources() {
   }

   public final void increment() {
      counter.getAndIncrement();
   }

   public final void decrement() {
      int counterVal = counter.decrementAndGet();
      if(counterVal == 0) {
         safeNotifyCallbackTransitionToIdle();
      }

      if(counterVal < 0) {
         throw new IllegalArgumentException("Counter has been corrupted");
      }
   }

   public final void reset() {
      counter = new AtomicInteger(0);
      safeNotifyCallbackTransitionToIdle();
   }

   private final void safeNotifyCallbackTransitionToIdle() {
      if(SimpleIdlingResources.resourceCallback != null) {
         ResourceCallback callback = resourceCallback;
         if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceCallback");
         }

         callback.onTransitionToIdle();
      }

   }

   static {
      INSTANCE = new SimpleIdlingResources();
      counter = new AtomicInteger(0);
   }
}
