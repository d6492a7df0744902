/*
 * A navigation contract. Callers move to a target by id, by a data object or by a Destination
 * class, optionally with a payload, a flow id, or a target id to receive the result. It also
 * declares a stack of NavigationStack entries, a current NavigationFlow, a key-value extras store
 * and Destination registration. The KEY constants are the string names for target, flow, result
 * and from-id values.
 */
package app.core;

import android.content.Context;

import app.core.AuthNavigator.Destination;

public interface NavigationService {

    String TARGET_KEY = "nav.target";
    String FROM_ID_KEY = "nav.from.id";
    String FLOW_ID_KEY = "nav.flow.id";
    String RESULT_KEY = "nav.result";

    void push(NavigationStack stack);

    NavigationStack getCurrentTarget();

    void reset(Context context);

    void finish(Context context);

    void back(Context context);

    void navigateTo(String targetId, Context context);

    void navigateTo2(String targetId, Context context);

    void navigateTo3(String targetId, Context context);

    void navigateTo(String targetId, Context context, Object targetData);

    void navigateTo2(String targetId, Context context, Object targetData);

    void navigateTo3(String targetId, Context context, Object targetData);

    /**
     * These overloads differ from the (String, Context) forms only in parameter order, so swapping
     * the arguments selects a different method.
     */
    void navigateTo(Context context, String targetId);

    void navigateTo2(Context context, String targetId);

    /**
     * Has the same arity as navigateTo(String, Context, Object); a String third argument binds
     * here because Java picks the most specific overload, so a String payload needs a cast to
     * Object.
     */
    void navigateTo(String targetId, Context context, String returnResultTargetId);

    void navigateTo2(String targetId, Context context, String returnResultTargetId);

    void navigateTo3(String targetId, Context context, String returnResultTargetId);

    void navigate(Context context, Object targetData);

    void navigate2(Context context, Object targetData);

    /**
     * Differs from the next method only in the order of String and Object, so a call with two
     * String arguments matches both and does not compile unless one is cast.
     */
    void navigate(Context context, String returnResultTargetId, Object targetData);

    void navigate(Context context, Object targetData, String returnResultTargetId);

    void navigate2(Context context, Object targetData, String returnResultTargetId);

    void navigateTo(String targetId, Context context, Object targetData, String returnResultTargetId);

    void navigateToWithFlow(String targetId, Context context, Object targetData, String targetFlowId);

    void navigateToWithFlow2(String targetId, Context context, Object targetData, String targetFlowId);

    void navigateForResult(String targetId, Context context, Object targetData, String returnResultTargetId, Runnable doAfterResult);

    void navigateForResult2(String targetId, Context context, Object targetData, String returnResultTargetId, Runnable doAfterResult);

    void navigateForResult3(String targetId, Context context, Object targetData, String returnResultTargetId, Runnable doAfterResult);

    /**
     * Unlike the five-argument forms, this one takes a flow id and no target id.
     */
    void navigateForResult(Context context, Object targetData, String targetFlowId, Runnable doAfterResult);

    void navigateForResult2(Context context, Object targetData, String targetFlowId, Runnable doAfterResult);

    void register(Destination destination);

    void unregister(Destination destination);

    /**
     * Takes a class rather than an instance; the bound limits it to Destination subtypes.
     */
    void navigateToClass(Context context, Class<? extends Destination> destinationClass);

    void navigateToClass(Context context, Class<? extends Destination> destinationClass, String targetFlowId);

    void navigateToClass(Context context, Class<? extends Destination> destinationClass, String targetFlowId, Object targetData);

    void clearBackStack(Context context);

    Object getExtra(String key);

    Object getExtra2(String key);

    void putExtra(String key, Object value);

    void putExtra2(String key, Object value);

    NavigationFlow getFlow();

    void setFlow(NavigationFlow flow);

}
