/*
 * Exposes the shared static resourceCallback field of SimpleIdlingResources as a mutable Kotlin
 * property reference, so reads and writes through it go straight to that volatile field. The
 * getter refuses an unset field, while the setter stores whatever it is given.
 */
package com.priverio.capture.idlingResources;

import androidx.test.espresso.IdlingResource;

import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

@Metadata(
   bv = {1, 0, 3},
   k = 3,
   mv = {1, 1, 13}
)
final class ResourceCallbackReference extends MutablePropertyReference0 {
   @Override
   @Nullable
   public Object get() {
      IdlingResource.ResourceCallback callback = SimpleIdlingResources.resourceCallback;
      if (callback == null) {
         // Reading before registerIdleTransitionCallback has stored a callback throws here instead
         // of returning null.
         Intrinsics.throwUninitializedPropertyAccessException("resourceCallback");
      }

      return callback;
   }

   @Override
   public void set(@Nullable Object value) {
      // A null value passes the cast and clears the field.
      SimpleIdlingResources.resourceCallback = (IdlingResource.ResourceCallback)value;
   }

   ResourceCallbackReference(SimpleIdlingResources resources) {
      super(resources);
   }

   @Override
   public String getName() {
      return "resourceCallback";
   }

   @Override
   public KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(SimpleIdlingResources.class);
   }

   @Override
   public String getSignature() {
      return "getResourceCallback()Landroid/support/test/espresso/IdlingResource$ResourceCallback;";
   }
}
