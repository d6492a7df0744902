package app.core;

import android.app.ActivityGroup;
import android.content.Context;
import android.os.Bundle;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * ActivityGroup that creates a helper in onCreate() and releases it in onDestroy().
 */
public abstract class HelperActivityGroup<H extends OrmLiteSqliteOpenHelper> extends ActivityGroup {

  private volatile H helper;
  private volatile boolean helperCreated = false;
  private volatile boolean helperDestroyed = false;

  /**
   * Return a reference to the helper; throws if it is not available.
   */
  public H getHelper() {
    // The flags only choose the exception message; a null helper always throws.
    if (helper == null) {
      if (!helperCreated) {
        throw new IllegalStateException("A call has not been made to onCreate() yet so the helper is null");
      }
      else if (helperDestroyed) {
        throw new IllegalStateException("A call to onDestroy has already been made and the helper cannot be used after that point");
      }
      else {
        throw new IllegalStateException("Helper is null for some unknown reason");
      }
    }
    return helper;
  }

  public ConnectionSource getConnectionSource() {
    return getHelper().getConnectionSource();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // A helper that already exists is kept, and it is created before super.onCreate runs.
    if (helper == null) {
      helper = createHelper(this);
      helperCreated = true;
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // The helper is released only after super.onDestroy; once destroyHelper nulls it, getHelper
    // reports the onDestroy error.
    super.onDestroy();
    this.destroyHelper(helper);
    helperDestroyed = true;
  }

  /**
   * Basic helper creation method, can be overridden by subclasses.
   */
  protected H createHelper(Context context) {
    return (H) OpenHelperManager.getHelper(context);
  }

  /**
   * Basic helper release method, can be overridden by subclasses.
   */
  protected void destroyHelper(H helper) {
    OpenHelperManager.releaseHelper();
    this.helper = null;
  }
}
