/*
 * Stores the application context in a static field during onCreate; the field is null until the
 * application has been created.
 */
package app.core;

import android.app.Application;
import android.content.Context;

/** The app's Application base: keeps the application context for code that has none at hand. */
public class BaseApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
