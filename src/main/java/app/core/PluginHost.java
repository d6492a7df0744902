/*
 * What a host screen calls on a plugin to order it, label it, prepare it against an activity and
 * pass it account events.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;

import androidx.core.util.Pair;

/** A plugin as its host screen sees it: ordering, labels, preparation and the events it hears of. */
public interface PluginHost {
    int getPriority();

    String getDescription();

    Spannable buildLabel(Context context);

    void prepare(Activity activity);

    void handleEvent(Account event);

    void setLevel(int level);

    Pair<String, String> getLabels();

    String getSubtitle();
}
