/*
 * Launcher activity that does all its work in onCreate and then finishes itself. It creates the
 * config and plugin registry singletons and loads the account UI library. It then opens either the
 * prominent disclosure or the navigation activity.
 */
package com.lanmetec.mbank.app.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanmetec.mbank.app.ui.support.bootstrap.MBankAccountUIResourceBootstrapper;

import app.core.ConfigManager;
import app.core.NavigationActivity;
import app.core.Navigator;
import app.core.PluginRegistry;
import app.core.ProminentDisclosureFragment;

/** The launcher: bootstraps the configuration and the plugins, then opens the navigation screen. */
public class MBankBootstrapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called only for the side effect of creating the singleton before anything reads it.
        ConfigManager.getInstance();
        PluginRegistry.getInstance();
        // Runs after the registry exists, because it loads a library into that registry.
        MBankAccountUIResourceBootstrapper.getInstance().bootstrap();
        // The prominent disclosure comes first while it is on and its version not yet accepted.
        if (ProminentDisclosureFragment.isDisclosureEnabled() && ProminentDisclosureFragment.hasDisclosureVersionChanged()) {
            Navigator.navigate(ProminentDisclosureFragment.DISCLOSURE_TARGET, this);
        } else {
            startActivity(new Intent(this, NavigationActivity.class));
        }
        // Finishing removes the launcher from the back stack, so going back from the next screen
        // does not return here.
        finish();
    }
}
