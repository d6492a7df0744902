/*
 * Static navigation that shares two process-wide maps. The arguments map is filled just before
 * each start and read by the opened screen; the results map is keyed by flow name and read by the
 * screen returned to. Going forward resolves and copies the target, stores the data and flow, then
 * starts an Intent. Going back stores the result first, then navigateBack relaunches the opener
 * and finishes the current activity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanmetec.cpf.core.ui.android.navigation.NavException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Navigation by key. A key names a NavTarget in the plugin registry; navigating opens its
 * activity, or the fragment host NavigationActivity2, with the target in the "nav.target" extra
 * and the data handed to the next screen kept as its argument. Going back tells the screen that
 * opened it, through "nav.from.id", with the result stored for the closed target's flow.
 */
public class Navigator {

    /**
     * The same name serves twice: as the Intent extra it holds the NavTarget, while in the
     * arguments map it holds the data for the opened screen.
     */
    public static final String TARGET = "nav.target";
    public static final String FROM_ID = "nav.from.id";
    public static final String FLOW_ID = "nav.flow.id";
    public static final String FROM_CLASS = "nav.from.class";

    private static Navigator instance;
    /**
     * No method here removes an entry, so a value stays until the next call under the same name or
     * flow overwrites it.
     */
    private static final Map<String, Object> arguments = new HashMap<>();
    private static final Map<String, Object> results = new HashMap<>();
    /**
     * Holds the activities inside navigateBack right now; a failed add means a call for that
     * activity is already running.
     */
    private static final Set<Activity> closing = new HashSet<>();

    public static synchronized Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /** Every registered instance of the type, in registry order. */
    public List<?> keysFor(Class<?> type) {
        return PluginRegistry.getInstance().getAll(type);
    }

    public static NavTarget getTarget(String key) {
        // A null lookup becomes a NavException with code 1 and the key in its message.
        NavTarget target = PluginRegistry.getInstance().getNamedInstance(NavTarget.class, key);
        if (target == null) {
            throw new NavException(1, "No navigation target " + key);
        }
        return target;
    }

    public static void navigate(String key, Context context) {
        navigate(key, context, null, null);
    }

    public static void navigate(String key, Context context, Object data) {
        navigate(key, context, data, null);
    }

    /** Opens the target of the key, handing it the data; NavException when the key is unknown. */
    public static void navigate(String key, Context context, Object data, String flowName) {
        // An unknown key throws here, before any state changes. The copy keeps a flow override off
        // the registry's instance.
        NavTarget target = getTarget(key).inFlow(flowName);
        // These are stored before startActivity, so the new screen finds them through getArgument.
        setTarget(TARGET, data);
        setTarget(FLOW_ID, target.getFlowName());
        String activity = target.getActivityName() != null ? target.getActivityName() : NavigationActivity2.class.getName();
        Intent intent = new Intent().setClassName(context, activity).putExtra(TARGET, target);
        // Only an Activity caller records itself for navigateBack to return to. Any other context
        // needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context instanceof Activity) {
            intent.putExtra(FROM_CLASS, context.getClass().getName());
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Ends the current screen with a result for the screen that opened it. */
    public static void navigate(Activity activity, Object result) {
        NavTarget target = NavigationActivity2.getNavTarget(activity.getIntent());
        // Without a target, the result goes under a null flow key, which HashMap accepts.
        setResult(target == null ? null : target.getFlowName(), result);
        navigateBack(activity);
    }

    /** Closes the current screen, handing the data back as its result. */
    public static void open(Activity activity, Object data) {
        navigate(activity, data);
    }

    /** Ends the current screen with the result stored for the named flow. */
    public static void finishFlow(Context context, Object result, String flowName) {
        setResult(flowName, result);
        navigateBack((Activity) context);
    }

    /** The argument stored under the name, such as the data of the last navigation under "nav.target". */
    public static Object getArgument(String name) {
        return arguments.get(name);
    }

    public static void setTarget(String name, Object value) {
        arguments.put(name, value);
    }

    public static void setResult(String flowName, Object result) {
        results.put(flowName, result);
    }

    /** The result stored for the flow, or null. */
    public static Object resolveResult(String flowName) {
        return results.get(flowName);
    }

    /**
     * Closes the activity. One that was opened by navigation first sends the screen that opened
     * it its key as "nav.from.id", with its target, so that screen can read the result.
     */
    public static void navigateBack(Activity activity) {
        // Stops a repeated or nested call from launching the opener twice.
        if (activity.isFinishing() || !closing.add(activity)) {
            return;
        }
        try {
            Intent intent = activity.getIntent();
            NavTarget target = NavigationActivity2.getNavTarget(intent);
            String from = intent.getStringExtra(FROM_CLASS);
            if (target != null && from != null) {
                // CLEAR_TOP with SINGLE_TOP brings the existing opener forward, drops the screens
                // above it, and delivers this Intent to it rather than making a new instance.
                activity.startActivity(new Intent().setClassName(activity, from)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(TARGET, target).putExtra(FROM_ID, target.getId()));
            }
            activity.finish();
        } finally {
            // Runs even if a start throws, so a later close of the same activity is not skipped.
            closing.remove(activity);
        }
    }
}
