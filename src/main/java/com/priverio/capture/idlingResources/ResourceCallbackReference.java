package com.priverio.capture.idlingResources;

import androidx.test.espresso.IdlingResource;

import app.core.aNF;
import app.core.ie;
import app.core.oD;
import app.core.oN;
import app.core.pe;
import app.core.qw;

@ie(
   ˊ = {1, 0, 3},
   ˎ = 3,
   ॱ = {1, 1, 13}
)
final class ResourceCallbackReference extends oN {
   @Override
   @aNF
   public Object get() {
      // Reads the same static field SimpleIdlingResources uses when notifying idle transitions.
      IdlingResource.ResourceCallback callback = SimpleIdlingResources.resourceCallback;
      if (callback == null) {
         oD.ˊ("resourceCallback");
      }

      return callback;
   }

   @Override
   public void set(@aNF Object value) {
      // Writes the shared static field directly, replacing any callback set through
      // registerIdleTransitionCallback; a value that is not a ResourceCallback fails the cast.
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
   public qw getOwner() {
      return pe.ˊ(SimpleIdlingResources.class);
   }

   @Override
   public String getSignature() {
      return "getResourceCallback()Landroid/support/test/espresso/IdlingResource$ResourceCallback;";
   }
}
