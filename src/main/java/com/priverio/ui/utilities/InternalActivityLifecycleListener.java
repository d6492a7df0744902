package com.priverio.ui.utilities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;

import com.priverio.core.ActivityLifecycleListener;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0011\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0015\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u001c\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\u0012\u0010\r\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\u001c\u0010\u000e\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0016J&\u0010\u0011\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u0012\u001a\u0004\u0018\u00010\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016J\u0012\u0010\u0016\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\u0012\u0010\u0017\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J1\u0010\u0018\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0010\u0010\u0019\u001a\f\u0012\u0006\b\u0001\u0012\u00020\f\u0018\u00010\u001a2\u0006\u0010\u001b\u001a\u00020\u001cH\u0016\u00a2\u0006\u0002\u0010\u001dJ;\u0010\u001e\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u001b\u001a\u00020\u001c2\u0010\u0010\u0019\u001a\f\u0012\u0006\b\u0001\u0012\u00020\f\u0018\u00010\u001a2\b\u0010\u001f\u001a\u0004\u0018\u00010 H\u0016\u00a2\u0006\u0002\u0010!J\u0012\u0010\"\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\u0012\u0010#\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\u0012\u0010$\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\u0012\u0010%\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\u0012\u0010&\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\u001c\u0010'\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010(\u001a\u0004\u0018\u00010)H\u0016J&\u0010'\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010(\u001a\u0004\u0018\u00010)2\b\u0010*\u001a\u0004\u0018\u00010\u0010H\u0016J$\u0010+\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010(\u001a\u0004\u0018\u00010)2\u0006\u0010\u001b\u001a\u00020\u001cH\u0016R\u0017\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00010\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006,"},
   d2 = {"Lcom/priverio/ui/utilities/InternalActivityLifecycleListener;", "Lcom/priverio/core/ActivityLifecycleListener;", "()V", "lifecycleListeners", "Ljava/util/concurrent/ConcurrentLinkedQueue;", "getLifecycleListeners", "()Ljava/util/concurrent/ConcurrentLinkedQueue;", "checkSelfPermission", "", "activity", "Landroid/app/Activity;", "string", "", "finish", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onCreateThumbnail", "outBitmap", "Landroid/graphics/Bitmap;", "canvas", "Landroid/graphics/Canvas;", "onDestroy", "onPause", "onRequestPermissions", "permissions", "", "requestCode", "", "(Landroid/app/Activity;[Ljava/lang/String;I)V", "onRequestPermissionsResult", "grantResults", "", "(Landroid/app/Activity;I[Ljava/lang/String;[I)V", "onRestart", "onResume", "onStart", "onStop", "onUserInteraction", "startActivity", "intent", "Landroid/content/Intent;", "options", "startActivityForResult", "sensibill-sdk-ui_release"}
)
public final class InternalActivityLifecycleListener implements ActivityLifecycleListener {
   @NotNull
   private final ConcurrentLinkedQueue<ActivityLifecycleListener> lifecycleListeners = new ConcurrentLinkedQueue<>();

   @NotNull
   public final ConcurrentLinkedQueue<ActivityLifecycleListener> getLifecycleListeners() {
      return this.lifecycleListeners;
   }

   @Override
   public void onCreate(@Nullable Activity activity, @Nullable Bundle savedInstanceState) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.onCreate(activity, savedInstanceState);
      }

   }

   @Override
   public void onResume(@Nullable Activity activity) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.onResume(activity);
      }

   }

   @Override
   public void onPause(@Nullable Activity activity) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.onPause(activity);
      }

   }

   @Override
   public void onStop(@Nullable Activity activity) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.onStop(activity);
      }

   }

   @Override
   public void onRestart(@Nullable Activity activity) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.onRestart(activity);
      }

   }

   @Override
   public void onStart(@Nullable Activity activity) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.onStart(activity);
      }

   }

   @Override
   public void onDestroy(@Nullable Activity activity) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.onDestroy(activity);
      }

   }

   @Override
   public void startActivityForResult(@Nullable Activity activity, @Nullable Intent intent, int requestCode) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.startActivityForResult(activity, intent, requestCode);
      }

   }

   @Override
   public void startActivity(@Nullable Activity activity, @Nullable Intent intent) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.startActivity(activity, intent);
      }

   }

   @Override
   public void startActivity(@Nullable Activity activity, @Nullable Intent intent, @Nullable Bundle options) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.startActivity(activity, intent, options);
      }

   }

   @Override
   public void onRequestPermissions(@Nullable Activity activity, @Nullable String[] permissions, int requestCode) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.onRequestPermissions(activity, permissions, requestCode);
      }

   }

   @Override
   public void onRequestPermissionsResult(@Nullable Activity activity, int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
      }

   }

   @Override
   public void checkSelfPermission(@Nullable Activity activity, @Nullable String permission) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.checkSelfPermission(activity, permission);
      }

   }

   @Override
   public void finish(@Nullable Activity activity) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.finish(activity);
      }

   }

   @Override
   public void onUserInteraction(@Nullable Activity activity) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.onUserInteraction(activity);
      }

   }

   @Override
   public void onCreateThumbnail(@Nullable Activity activity, @Nullable Bitmap outBitmap, @Nullable Canvas canvas) {
      Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

      while(iterator.hasNext()) {
         ActivityLifecycleListener listener = iterator.next();
         listener.onCreateThumbnail(activity, outBitmap, canvas);
      }

   }
}
