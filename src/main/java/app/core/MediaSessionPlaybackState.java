/*
 * Static helpers that cast a plain Object to the framework PlaybackState or
 * PlaybackState.CustomAction and read one field. Builders return the built object typed as Object.
 * Callers can therefore hold playback state without naming the API 21 classes; passing any other
 * type makes the cast throw ClassCastException.
 */
package app.core;

import android.media.session.PlaybackState;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * Static accessors for {@link PlaybackState} values passed around as plain objects.
 */
@RequiresApi(21)
public class MediaSessionPlaybackState {
    /**
     * Same pattern for a single custom action; the private constructor keeps it static-only.
     */
    public static final class CustomAction {
            private CustomAction() {
            }
        public static String getAction(Object obj) {
                return ((PlaybackState.CustomAction) obj).getAction();
            }

            public static CharSequence getName(Object obj) {
                return ((PlaybackState.CustomAction) obj).getName();
            }

            public static int getIcon(Object obj) {
                return ((PlaybackState.CustomAction) obj).getIcon();
            }

            public static Bundle getExtras(Object obj) {
                return ((PlaybackState.CustomAction) obj).getExtras();
            }

            /**
             * Action, name and icon go to the Builder constructor; extras are set separately
             * before build.
             */
            public static Object createCustomAction(String action, CharSequence name, int icon, Bundle extras) {
                PlaybackState.CustomAction.Builder bob = new PlaybackState.CustomAction.Builder(action, name, icon);

                bob.setExtras(extras);
                return bob.build();
            }
        }

    public static int getState(Object obj) {
            return ((PlaybackState) obj).getState();
        }

    public static long getPosition(Object obj) {
            return ((PlaybackState) obj).getPosition();
        }

    public static long getBufferedPosition(Object obj) {
            return ((PlaybackState) obj).getBufferedPosition();
        }

    public static float getPlaybackSpeed(Object obj) {
            return ((PlaybackState) obj).getPlaybackSpeed();
        }

    public static long getActions(Object obj) {
            return ((PlaybackState) obj).getActions();
        }

    public static CharSequence getErrorMessage(Object obj) {
            return ((PlaybackState) obj).getErrorMessage();
        }

    public static long getLastPositionUpdateTime(Object obj) {
            return ((PlaybackState) obj).getLastPositionUpdateTime();
        }

    public static long getActiveQueueItemId(Object obj) {
            return ((PlaybackState) obj).getActiveQueueItemId();
        }

    /**
     * Returns the framework list through a raw cast; its elements are PlaybackState.CustomAction
     * objects that the CustomAction helpers accept.
     */
    public static List<Object> getCustomActions(Object obj) {
            return (List) ((PlaybackState) obj).getCustomActions();
        }

    public static Object createPlaybackState(int state, long position, long bufferedPosition, float playbackSpeed, long actions, CharSequence errorMessage, long lastPositionUpdateTime, List<Object> customActions, long activeItemId) {
            PlaybackState.Builder bob = new PlaybackState.Builder();
            // Position, speed and last update time travel together in one setState call; buffered
            // position, actions and error message each get their own setter.
            bob.setState(state, position, playbackSpeed, lastPositionUpdateTime);
            bob.setBufferedPosition(bufferedPosition);
            bob.setActions(actions);
            bob.setErrorMessage(errorMessage);
            // Every element must be a PlaybackState.CustomAction, for example one from
            // createCustomAction, and the list itself must not be null or the loop throws.
            for (PlaybackState.CustomAction customAction : (List<PlaybackState.CustomAction>) (List) customActions) {
                bob.addCustomAction(customAction);
            }
            bob.setActiveQueueItemId(activeItemId);
            return bob.build();
        }

    private MediaSessionPlaybackState() {
        }
}
