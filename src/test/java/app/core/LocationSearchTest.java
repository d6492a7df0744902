/*
 * Tests the location search pieces beneath the screens. AddressLookupPresenter reports to a
 * recording view, GeocodeTask runs over a shadowed Geocoder, and LocationApi answers from the stub
 * server. The presenter runs its work through the registry's TaskExecutor, so its test polls the
 * main looper until three view calls arrive. The last test checks the permission host's title and
 * that a granted result is accepted.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchTest {

    /** Records what the presenter shows. */
    static class SearchView implements AddressLookupContract.AddressSearchView {
        final List<String> shown = new ArrayList<>();

        @Override public void showLoading() { shown.add("loading"); }
        @Override public void hideLoading() { shown.add("hidden"); }
        /**
         * An address is logged as the lookup text followed by the first line of the address.
         */
        @Override public void showAddress(String lookup, Address address) { shown.add(lookup + " -> " + address.getAddressLine(0)); }
        @Override public void showNoResults() { shown.add("none"); }
        @Override public void showError(Exception e) { shown.add("error"); }
    }

    @Test
    public void addressLookupWithoutMatchesShowsNoResults() throws Exception {
        SearchView view = new SearchView();
        AddressLookupPresenter presenter = new AddressLookupPresenter(view, PluginRegistry.getInstance().get(TaskExecutor.class));
        presenter.search("nowhere 00000");
        // Waits up to 200 rounds of 10 ms for the three calls the no-match path makes.
        for (int i = 0; i < 200 && view.shown.size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Loading is shown, hidden again, and only then is the no-result case reported.
        assertEquals(Arrays.asList("loading", "hidden", "none"), view.shown);
    }

    @Test
    public void geocodeTaskReturnsTheGeocodersAddressesOrItsError() throws Exception {
        Geocoder geocoder = new Geocoder(AppLifecycleApplication.context, Locale.US);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "100 Main St");
        // The shadow is given one address, and GeocodeTask's result for "62701" must carry it
        // through unchanged.
        shadowOf(geocoder).setFromLocation(Arrays.asList(address));
        assertEquals("100 Main St", new GeocodeTask("62701", geocoder).call().getAddresses().get(0).getAddressLine(0));

        // The shadow now throws an IOException from its lookup. call reports it as an
        // ExecutionException whose cause is that IOException.
        shadowOf(geocoder).setErrorMessage("service down");
        try {
            new GeocodeTask("62701", geocoder).call();
            throw new AssertionError("no error");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    @Test
    public void locationServerAnswersByDistanceAndType() throws Exception {
        BankStubServer.start();
        LocationApi api = PluginRegistry.getInstance().get(LocationApi.class);
        // Filtering by "atm" at the airport point returns two ATMs, nearest first. A null type
        // list near the city centre returns all four locations.
        List<LocationItem> atms = api.fetchLocations(new LocationsRequest(39.8440, -89.6780, Arrays.asList("atm"))).getLocations();
        assertEquals("Airport ATM", atms.get(0).getName());
        assertEquals(2, atms.size());
        assertTrue(atms.get(0).getDistance() < atms.get(1).getDistance());
        assertEquals(4, api.fetchLocations(new LocationsRequest(39.79, -89.64, null)).getItems().size());

        // ATM details are fetched by id. Branch details take a GeocodeTask built with a null
        // geocoder as the request for the query "lake", and they return an Address with the branch
        // name and position.
        assertEquals("102 Main St", api.fetchAtmDetails(new AtmDetailsRequest("a1")).getLocation().getAddress().getLine());
        Address branch = api.fetchBranchDetails(new GeocodeTask("lake", null)).getAddresses().get(0);
        assertEquals("Lakeside Branch", branch.getFeatureName());
        assertEquals(39.76, branch.getLatitude(), 1e-6);
    }

    @Test
    public void permissionHostSetsItsBackLabel() {
        LocationPermissionActivity activity = Robolectric.buildActivity(LocationPermissionActivity.class).setup().get();
        assertEquals("Back to Location Screen", activity.getTitle().toString());
        // Grant result 0 is PackageManager.PERMISSION_GRANTED. The call only has to complete
        // without throwing.
        activity.onRequestPermissionsResult(7777, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{0});
    }
}
