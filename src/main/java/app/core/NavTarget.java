/*
 * A Parcelable description of one navigation destination: five strings that Navigator puts into an
 * Intent extra and the opened screen reads back. writeToParcel and CREATOR must keep the same
 * field order. inFlow makes the per-navigation copy that carries a flow override, so the
 * registered instance stays as it was.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A navigation destination, registered in plugins.json under its key as name: the fragment to
 * host (or the activity to open), its title, and the flow it runs in.
 */
public class NavTarget implements Parcelable {

    public static final Parcelable.Creator<NavTarget> CREATOR = new Parcelable.Creator<NavTarget>() {
        @Override
        public NavTarget createFromParcel(Parcel source) {
            NavTarget target = new NavTarget();
            // Reads in exactly the order writeToParcel writes: id, fragment, activity, title,
            // flow. Reordering either side would shift every value into the wrong field.
            target.id = source.readString();
            target.fragmentName = source.readString();
            target.activityName = source.readString();
            target.title = source.readString();
            target.flowName = source.readString();
            return target;
        }

        @Override
        public NavTarget[] newArray(int size) {
            return new NavTarget[size];
        }
    };

    private String id;
    private String fragmentName;
    private String activityName;
    private String title;
    private String flowName;

    public String getId() {
        return id;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public Class<?> getFragmentClass() throws ClassNotFoundException {
        // Resolves the fully qualified name by reflection; a name with no such class throws
        // ClassNotFoundException.
        return Class.forName(fragmentName);
    }

    public String getActivityName() {
        return activityName;
    }

    /** The title as given, or the text that a "lang." key names. */
    public String getTitle() {
        return LocalizedStrings.text(title, "");
    }

    public String getFlowName() {
        return flowName;
    }

    /** A copy of this target running in the given flow; a null flow keeps the target's own. */
    public NavTarget inFlow(String flow) {
        // Copies field by field rather than changing this object, so the registered instance keeps
        // its own flow after a navigation with a different one.
        NavTarget copy = new NavTarget();
        copy.id = id;
        copy.fragmentName = fragmentName;
        copy.activityName = activityName;
        copy.title = title;
        copy.flowName = flow != null ? flow : flowName;
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fragmentName);
        dest.writeString(activityName);
        dest.writeString(title);
        dest.writeString(flowName);
    }
}
