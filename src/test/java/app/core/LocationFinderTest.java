/*
 * Tests the location finder as a user reaches it from the main menu, with a GPS fix set near the
 * airport and the stub back end answering searches. Each test opens the finder by menu key and
 * confirms the map-unavailable dialog. It then polls, sleeping and idling the main looper, until
 * the background search fills the list. Filter and address screens return their results as started
 * intents, which the test delivers to the host through onNewIntent. The tests cover the list and
 * map panes, rotation, the permission request, search errors and the cardless-cash tabs.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class LocationFinderTest {

    /**
     * Runs before each test: the permission is granted, GPS is enabled and the fixed point is made
     * the last known location. The finder can then search around that point without waiting for a
     * live fix.
     */
    @Before
    public void deviceAtTheAirport() throws Exception {
        BankStubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.8440);
        fix.setLongitude(-89.6780);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds. On timeout it returns quietly, so the
     * assertion that follows is what fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the menu item and confirms the map-unavailable dialog. */
    private static ActivityController<? extends NavigationActivity2> startFinder(String key) {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The fake menu item's id is the key's hashCode. The menu must accept it by returning true
        // and must start the finder's host activity.
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(key.hashCode())));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The host class depends on the key, so it is read from the intent. For
        // "locations.cardless" it is LocationHostActivity.
        ActivityController<? extends NavigationActivity2> controller = Robolectric.buildActivity(classOf(intent), intent).setup();
        // The map-unavailable notice is the latest dialog raised during setup. Clicking OK and
        // idling lets whatever the dismissal posts run before the controller is returned.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .endsWith("Map view is currently not available."));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Starts the finder and waits for the locations near the device. */
    private static NavigationActivity2 openFinder(String key) throws InterruptedException {
        // Returns once the list has at least one row, or once the wait runs out.
        NavigationActivity2 host = startFinder(key).get();
        ListView list = host.findViewById(R.id.location_list);
        await(() -> list.getAdapter().getCount() > 0);
        return host;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends NavigationActivity2> classOf(Intent intent) {
        try {
            // The cast is unchecked. A class name that cannot be loaded fails the test as an
            // AssertionError.
            return (Class<? extends NavigationActivity2>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A sub-screen hands its result back by starting an activity; the tests read that intent here
     * and pass it to the host's onNewIntent.
     */
    private static Intent back(android.app.Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void finderListsTheLocationsNearTheDeviceAndOpensARow() throws Exception {
        NavigationActivity2 host = openFinder("locations");
        ListView list = host.findViewById(R.id.location_list);
        // Four locations lie near the fix, sorted nearest first. The progress overlay is gone once
        // the search has finished.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Airport ATM", ((LocationItem) list.getAdapter().getItem(0)).getName());
        assertEquals(View.GONE, host.findViewById(R.id.progress_overlay).getVisibility());

        // The list action shows the list pane and hides the map pane.
        shadowOf(host).clickMenuItem(R.id.action_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.map_pane).getVisibility());

        // Tapping row 1 opens its detail screen. The detail's first text starts with that row's
        // name and ends with its distance from the device.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(host).getNextStartedActivity();
        NavigationActivity2 screen = Robolectric.buildActivity(NavigationActivity2.class, detail).setup().get();
        String shown = firstText(screen.findViewById(R.id.CONTENT_CONTROL));
        assertTrue(shown, shown.startsWith(((LocationItem) list.getAdapter().getItem(1)).getName()));
        assertTrue(shown, shown.endsWith("mi from Current Location"));
    }

    /**
     * Searches depth-first in child order and returns the first TextView's text, or null when the
     * tree has none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void theListSurvivesRotationAndAGrantedPermissionStartsTheSearch() throws Exception {
        // startFinder is used instead of openFinder because the controller is needed to recreate
        // the activity.
        ActivityController<? extends NavigationActivity2> controller = startFinder("locations");
        ListView before = controller.get().findViewById(R.id.location_list);
        await(() -> before.getAdapter().getCount() > 0);
        shadowOf(controller.get()).clickMenuItem(R.id.action_list);
        // After recreation the four rows and the visible list pane are checked at once, without
        // waiting, so both must survive the configuration change.
        controller.recreate();
        ListView list = controller.get().findViewById(R.id.location_list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        // With the permission denied, the new finder asks for it with request code 7777. Granting
        // it and replaying the result must start the search on its own.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        NavigationActivity2 host = startFinder("locations").get();
        assertEquals(7777, shadowOf(host).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        host.onRequestPermissionsResult(7777, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        ListView found = host.findViewById(R.id.location_list);
        await(() -> found.getAdapter().getCount() > 0);
        assertEquals("Airport ATM", ((LocationItem) found.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aChangedFilterSearchesAgain() throws Exception {
        NavigationActivity2 host = openFinder("locations");
        View filterButton = host.findViewById(R.id.filter_button);
        assertEquals(View.VISIBLE, filterButton.getVisibility());
        // The filter screen offers three choices. Picking the third narrows the search to two
        // results, the second of type "atm".
        filterButton.performClick();
        NavigationActivity2 filters = Robolectric.buildActivity(NavigationActivity2.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ListView choices = (ListView) ((android.view.ViewGroup) filters.findViewById(R.id.CONTENT_CONTROL)).getChildAt(0);
        assertEquals(3, choices.getAdapter().getCount());
        choices.performItemClick(null, 2, 2);
        host.onNewIntent(back(filters));

        ListView list = host.findViewById(R.id.location_list);
        // Waits for exactly two rows, because the earlier four-row list stays in place until the
        // new search returns.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("atm", ((LocationItem) list.getAdapter().getItem(1)).getType());
    }

    @Test
    public void anAddressWithoutMatchesEmptiesTheListAndAFailedOneEndsTheSearch() throws Exception {
        NavigationActivity2 host = openFinder("locations");
        // The search field is used from the map pane, so the address search starts there.
        shadowOf(host).clickMenuItem(R.id.action_map);
        host.findViewById(R.id.search_field).performClick();
        NavigationActivity2 entry = Robolectric.buildActivity(NavigationActivity2.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) entry.findViewById(R.id.CONTENT_CONTROL)).getChildAt(0);
        ((TextView) form.getChildAt(0)).setText("nowhere 00000");
        form.getChildAt(1).performClick();
        host.onNewIntent(back(entry));

        ListView list = host.findViewById(R.id.location_list);
        // An address with no match empties the list and keeps the typed text in the search field.
        // It also shows the dialog tagged "location.message.address.not.found" and leaves the
        // overlay hidden and the filter button shown.
        await(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("nowhere 00000", ((TextView) host.findViewById(R.id.search_field)).getText().toString());
        await(() -> host.getSupportFragmentManager().findFragmentByTag("location.message.address.not.found") != null);
        assertEquals("No locations found. Check your entries.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.progress_overlay).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.filter_button).getVisibility());

        // A failed geocode takes the overlay down and tells the error.
        LocationSearchFragment finder = (LocationSearchFragment) host.getSupportFragmentManager().findFragmentById(R.id.CONTENT_CONTROL);
        // Progress is shown first so that the overlay check proves showError hides it. Idling
        // commits the error dialog fragment.
        finder.showProgress();
        finder.showError(new java.io.IOException("geocoder down"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, host.findViewById(R.id.progress_overlay).getVisibility());
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("error.dialog") instanceof ErrorDialog);
    }

    @Test
    public void cardlessCashTabsSwitchToTheOtherAtms() throws Exception {
        // The cardless key opens LocationHostActivity with the filter button hidden. The bank ATMs
        // tab starts selected, and its disclaimer is shown.
        NavigationActivity2 host = openFinder("locations.cardless");
        assertTrue(host instanceof LocationHostActivity);
        assertEquals(View.GONE, host.findViewById(R.id.filter_button).getVisibility());
        TextView other = host.findViewById(R.id.other_atms_tab);
        TextView disclaimer = host.findViewById(R.id.atm_disclaimer);
        assertTrue(disclaimer.getText().toString().startsWith("Withdraw cash from any Bank ATM"));

        // Switching to the other ATMs tab recolours it, swaps the disclaimer and searches again,
        // leaving one ATM. The bank tab is no longer selected.
        other.performClick();
        assertEquals(ContextCompat.getColor(host, R.color.tab_text_selected), other.getCurrentTextColor());
        assertTrue(disclaimer.getText().toString().startsWith("Other ATMs in the Cardless Cash network"));
        ListView list = host.findViewById(R.id.location_list);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Corner Market ATM", ((LocationItem) list.getAdapter().getItem(0)).getName());
        assertFalse(((TextView) host.findViewById(R.id.bank_atms_tab)).isSelected());
    }

    @Test
    public void aTabSwitchWithoutLocationPermissionAsksForNoLocationUpdates() {
        // Without the permission, switching tabs must not register any location listener. The
        // shadow LocationManager keeps every registered listener, so an empty list shows that none
        // was requested.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        NavigationActivity2 host = startFinder("locations.cardless").get();
        host.findViewById(R.id.other_atms_tab).performClick();

        LocationManager manager = (LocationManager) host.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }
}
