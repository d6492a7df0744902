/*
 * Describes a notification by its name and a map of extra string values; Keys collects the key
 * names that those extras may use.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public interface NotificationPayload {
    public static final String DEFAULT_NAME = "Default";
    String getName();
    HashMap<String, String> getExtras();

    /**
     * With source retention, the annotation is dropped from class files, so it only serves to hold
     * the key constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Keys {
        String KEY_PARM = "parm";
        String KEY_NOTIF_ID = "notifId";
        String KEY_TMSG_ID = "tmsgId";
        String KEY_ACTION = "actn";
        String KEY_CONTENT = "content";
        String KEY_MSG_ID = "msgId";
        String KEY_ACTION_TYPE = "actnType";
    }
}
