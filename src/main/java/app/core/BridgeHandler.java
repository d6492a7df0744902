/*
 * Each handler is told when a fragment attaches. It receives commands with their arguments as
 * parsed Gson maps, along with a callback for answering.
 */
package app.core;

import androidx.fragment.app.Fragment;

import com.google.gson.internal.LinkedTreeMap;

/** Handles the commands that web content sends to the app under the handler's name. */
public interface BridgeHandler {
    void handleCommand(String command, LinkedTreeMap<String, Object> arguments, CommandCallback callback);

    void onFragmentAttached(Fragment fragment);

    String getHandlerName();
}
