/*
 * Hosts one fragment described by a NavTarget that the launching intent carries under
 * "nav.target". The fragment is added to the content container on first creation, and the fragment
 * manager's existing one is reused after recreation. Back presses and the toolbar home button both
 * go through handleBack, which lets a registered BackListener consume the event before Navigator
 * navigates back. When a new intent carrying "nav.from.id" or "nav.flow.id" arrives, the result
 * for the target's flow is resolved through Navigator and handed to the hosted fragment if it
 * implements ResultListener.
 */
package app.core;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extend this activity for fragment navigation
 */

public class NavigationActivity2 extends BaseActivity implements BackAware, NavigationHost {
    private static final Logger log = LoggerFactory.getLogger(NavigationActivity2.class);
    /**
     * The hosted fragment. It stays null when creation fails and is cleared in onDestroy; while
     * null, sendBackResult and sendFlowResult do nothing.
     */
    private Fragment fragment;
    private Toolbar toolbar;
    /**
     * Set by the hosted screen through NavigationHost; while null, every back request navigates
     * back.
     */
    private BackListener backListener;

    /**
     * Returns null when the intent has no "nav.target" extra, so callers must check for that.
     */
    public static NavTarget getNavTarget(Intent intent) {
        return intent.getParcelableExtra("nav.target");
    }

    protected void clearFragment() {
        fragment = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate: tablets may rotate freely and phones are
        // locked to portrait.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation2);
        toolbar = findViewById(R.id.ProgressBar);
        // The toolbar acts as the action bar, and its up arrow reports clicks as android.R.id.home
        // in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NavTarget target = getNavTarget(getIntent());
        // Without a target or a fragment name the screen stays empty and only an error is logged.
        if (target == null || target.getFragmentName() == null) {
            log.error("Unable to create target fragment");
        }
        else {
            setTitle(target.getTitle());
            getSupportActionBar().setTitle(target.getTitle());
            // After a configuration change the fragment manager restores the previous fragment
            // into the container, so it is looked up first; creating another here would add a
            // second copy.
            fragment = getSupportFragmentManager().findFragmentById(R.id.CONTENT_CONTROL);
            if (fragment == null) {
                log.debug("Creating fragment {}", target.getFragmentName());
                try {
                    // Needs a resolvable class with an accessible no-argument constructor; each
                    // failure below is only logged and leaves fragment null.
                    fragment = (Fragment) target.getFragmentClass().newInstance();
                    getSupportFragmentManager().beginTransaction().add(R.id.CONTENT_CONTROL, fragment).commit();
                }
                catch (ClassNotFoundException e) {
                    log.error("Unable to find class {}", target.getFragmentName());
                }
                catch (InstantiationException e) {
                    log.error("Unable to create instance of {}", target.getFragmentName());
                }
                catch (IllegalAccessException e) {
                    log.error("Unable to access class {}", target.getFragmentName());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The hosted screen's request, made through PermissionHelper, gets its outcome there.
        PermissionHelper.getInstance().handleResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        clearFragment();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves exactly like the system back button.
            case android.R.id.home:
                handleBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void finish() {
        // Only activities launched with a nav target report through Navigator.navigateBack before
        // finishing; others just finish.
        if (getIntent().hasExtra("nav.target")) Navigator.navigateBack(this);
        super.finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NavTarget target = getNavTarget(intent);
        // flowName is null when the new intent has no target. If both ids are present, the
        // fragment receives a back result and a flow result, each resolved from the same flowName.
        String flowName = target == null ? null : target.getFlowName();
        String fromId = intent.getStringExtra("nav.from.id");
        String flowId = intent.getStringExtra("nav.flow.id");
        if (fromId != null)
            sendBackResult(fromId, Navigator.resolveResult(flowName));
        if (flowId != null)
            sendFlowResult(flowId, Navigator.resolveResult(flowName));
    }

    @Override
    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Results are dropped unless the hosted fragment implements ResultListener.
     */
    public void sendBackResult(String fromId, Object stateValue) {
        if (fragment != null && fragment instanceof ResultListener) {
            ((ResultListener) fragment).onBackResult(fromId, stateValue);
        }
    }

    public void sendFlowResult(String resultId, Object stateValue) {
        if (fragment != null && fragment instanceof ResultListener) {
            ((ResultListener) fragment).onFlowResult(resultId, stateValue);
        }
    }

    protected void handleBack() {
        // A listener returning true consumes the back event; false, or no listener, navigates back
        // through Navigator.
        boolean shouldGoBack = backListener == null || !backListener.onBack();
        if (shouldGoBack) Navigator.navigateBack(this);
    }

    protected void setNavigationDescription(CharSequence descr) {
        // The description is applied only while the toolbar is visible; a hidden toolbar keeps its
        // current one.
        if (getToolbar() != null && getToolbar().getVisibility() == View.VISIBLE)
            getToolbar().setNavigationContentDescription(descr);
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }
}
