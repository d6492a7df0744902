/*
 * A no-op plugin that extends PluginDescriptor and implements PluginHost. Each override returns 0
 * or null, or has an empty body, so a caller gets an inert default.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;

import androidx.core.util.Pair;

public class DefaultPlugin extends PluginDescriptor implements PluginHost {

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Spannable buildLabel(Context context) {
        return null;
    }

    @Override
    public void prepare(Activity activity) {

    }

    @Override
    public void handleEvent(Account event) {

    }

    @Override
    public void setLevel(int level) {

    }

    @Override
    public Pair<String, String> getLabels() {
        // Returns null rather than an empty Pair, so callers must check for null before reading
        // either label.
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }
}
