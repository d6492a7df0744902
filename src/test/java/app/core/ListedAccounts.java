package app.core;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The accounts the back end lists to the tests (the REST account provider is not in this branch
 * yet): one provider, registered once, answering from the JSON the test sets.
 */
final class ListedAccounts {
    private static String listed = "[]";

    static void set(String json) {
        listed = json;
        if (PluginRegistry.getInstance().get(AccountDataProvider.class) == null) {
            PluginRegistry.getInstance().register((AccountDataProvider) filter ->
                    new ArrayList<>(Arrays.asList(new Gson().fromJson(listed, Account[].class))));
        }
    }
}
