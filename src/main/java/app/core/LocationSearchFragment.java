/*
 * Shows nearby locations as markers on a Google map and as a list, searching around either the
 * device position or a typed address. search() chooses the path: device location comes from the
 * last known fix or the next onLocationChanged, and an address goes through geocodePresenter into
 * showAddress; both paths end in requestLocationsNear, which hands the point to locationPresenter.
 * Results arrive through onLocationFound, which draws the markers and fits the camera, and through
 * onSearchResults, which fills the list adapter. The activity-scoped locationModel holds shared
 * state across fragment recreation: onPause writes the screen mode, camera, search text, filters
 * and any open dialog into it, and onCreateView and onMapReady restore from it when isLoaded() is
 * true. When a config flag is on inside LocationHostActivity, two tabs switch the search between
 * bank ATMs and other ATMs.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanmetec.cpf.service.ServiceException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fragment with the map, the locations list and the address entry.
 */
public class LocationSearchFragment extends BaseFragment
        implements OnMapReadyCallback, LocationListener, LocationCallbacks.SearchListener, ListContract.View,
        AddressLookupContract.AddressSearchView {

    private static final Logger LOG = LoggerFactory.getLogger(LocationSearchFragment.class);

    /**
     * Passed as the second argument of requestLocationUpdates, which Android reads as the minimum
     * time between updates in milliseconds.
     */
    private static final long LOCATION_UPDATE_INTERVAL_MS = 50000;
    /**
     * Passed as the third argument of requestLocationUpdates, which Android reads as the minimum
     * distance between updates in metres.
     */
    private static final long MIN_DELAY_MS = 10L;
    /**
     * Read once when the class loads, using the fallback text if the key is absent;
     * showSearchError puts it on an ApiException while other-ATM search is on.
     */
    private static final String NO_LOCATIONS_CONNECTIVITY_MESSAGE =
            ConfigManager.getInstance().getString("lang.location.message.noLocationsConnectivityIssue",
                    "Could not retrieve locations due to connectivity issue.");

    /**
     * The default camera position used by moveCameraToDefault when there is no search to show, for
     * example after location permission is denied.
     */
    private static final int DEFAULT_ZOOM = 3;
    private static final double DEFAULT_LATITUDE = 39.810492;
    private static final double DEFAULT_LONGITUDE = -98.556061;
    /**
     * Clears both searchField and searchFilter; an empty filter is what a search sends when no
     * criteria were passed in.
     */
    private final String emptyValue = "";
    /**
     * Set by showLocationsOnMap for each drawn search; the name is written to locationModel in
     * onPause.
     */
    private LatLng lastLocation;
    private String lastLocationName;
    /**
     * Device fix taken from lookupLastKnownLocation; stays null until a fix is found, and
     * openLocationDetail then passes a null location.
     */
    private Double lastLatitude;
    private Double lastLongitude;
    /**
     * Seeded from searchCriteria's name or emptied, replaced by the filter screen's result in
     * onBackResult, and sent with every locations request.
     */
    private String searchFilter;
    /**
     * Set when a request starts and cleared in onPause; showSearchError reports nothing while it
     * is false, so errors arriving after a pause stay silent.
     */
    private boolean searchInProgress;
    private ScreenMode screenMode;
    /**
     * Set when no last known fix exists; the next onLocationChanged runs one search and clears it
     * again.
     */
    private boolean awaitingLocation;
    /**
     * Assigned in onCreateOptionsMenu; onPrepareOptionsMenu expects both to be set already.
     */
    private MenuItem mapMenuItem;
    private MenuItem listMenuItem;
    /**
     * The "no locations found" dialog; built in onResume or lazily in showNoResults, and handed to
     * locationModel by onPause if it is showing.
     */
    private AlertDialogFragment messageDialog;

    private SupportMapFragment mapFragment;
    private LocationManager locationManager;
    private List<LocationItem> dataList;

    /**
     * Brought to front in onCreateView; its background is white in list mode and transparent in
     * map mode so the map shows through.
     */
    private FrameLayout mapContainer;

    private FrameLayout mapPane;
    private RelativeLayout listPane;
    private ListView locationList;
    private View rootView;
    private TextView searchField;
    private TextView filterButton;
    private TextView bankAtmsTab;
    private TextView otherAtmsTab;
    private TextView disclaimerText;
    private LinearLayout tabLayout;

    /**
     * The map view; hidden and swapped for an unavailable message when Google Play services is
     * missing.
     */
    private View mapView;
    private RelativeLayout progressOverlay;
    private GoogleMap map;
    /**
     * Maps each result marker to its item so a marker tap can open the right detail; rebuilt by
     * onLocationFound. The searched-position marker is not in it.
     */
    private Map<Marker, LocationItem> markerLocations;
    /**
     * The marker for the searched position, added by showLocationsOnMap and nulled by
     * clearMapMarkers; onMarkerSelected ignores taps on it, and onBackResult reruns an unchanged
     * filter only while it is null.
     */
    private Marker selectedMarker;
    /**
     * Anchor fractions of the icon's width and height: (0.2, 1.0) pins the point 20% in from the
     * left edge, on the bottom edge.
     */
    private PointF markerAnchor;

    /**
     * Selected ATM tab; decides isOtherAtmsSearchEnabled and the disclaimer text.
     */
    private AtmTab tab;

    /**
     * Filter choices delivered by listPresenter through showItems; the filter screen opens only
     * when this list is not empty.
     */
    private List<IListItem> filters;

    private LocationAdapter adapter;
    /**
     * The three presenters are created in initPresenters from onCreate, before any view code uses
     * them.
     */
    @NonNull
    private LocationCallbacks.Listener locationPresenter;
    /**
     * Set from the input data when it is a ListItemModel; its name seeds searchFilter and its
     * title becomes the action bar title.
     */
    private ListItemModel searchCriteria;
    @NonNull
    private ListContract.Listener listPresenter;

    @NonNull
    private AddressLookupContract.AddressSearchPresenter geocodePresenter;

    /**
     * Activity-scoped ViewModel, so its state outlives this fragment's views; isLoaded() chooses
     * between restoring and starting fresh.
     */
    private LocationViewModel locationModel;
    /**
     * Last geocoded address; searchAddress reuses it when the same text is searched again,
     * skipping a new lookup.
     */
    private LocationInfo savedSearchState = new LocationInfo();
    private PermissionHelper permissionRequester = PermissionHelper.create();
    /**
     * Handed to checkLocationPermission; its three branches decide what happens after the
     * permission check.
     */
    PermissionCallback permissionCallback;

    /**
     * Instantiates a new Location search fragment.
     */
    public LocationSearchFragment() {
        // The bank ATM tab is selected by default, matching the tab state set in setupTabs.
        this.tab = AtmTab.TAB_BANK_ATMS;
        this.lastLatitude = null;
        this.lastLongitude = null;
        // When permission is granted it starts updates, shows the default camera and searches near
        // the device; when denied it only shows the default camera; when permission is needed it
        // asks for fine location, passing itself back as the callback.
        this.permissionCallback = new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                startLocationUpdates();
                moveCameraToDefault();
                search(null);
            }

            @Override
            public void onPermissionDenied() {
                moveCameraToDefault();
            }

            @Override
            public void onPermissionRequired(String permission) {
                permissionRequester.requestPermissions(getActivity(), 7777,
                        new String[]{"android.permission.ACCESS_FINE_LOCATION"}, this);
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to the activity, so a recreated fragment in the same activity gets the same saved
        // state.
        locationModel = ViewModelProviders.of(getActivity()).get(LocationViewModel.class);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The retained instance keeps fields such as rootView and map across configuration
        // changes, which is why onCreateView first detaches the old root view.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        // One anchor shared by every marker this fragment adds.
        markerAnchor = new PointF(0.2f, 1.0f);
        // Created here, before onCreateView, because initSearchScreen calls
        // listPresenter.loadFilters.
        initPresenters();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A retained instance can still hold the previous root view attached to its old parent; it
        // is detached before a new one is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            // If inflation throws, rootView keeps its earlier value (null on the first call) and
            // that value is returned.
            rootView = layoutInflater.inflate(R.layout.fragment_locations, viewGroup, false);
        } catch (InflateException err) {
            LOG.error("Error to inflater the view : " + ExceptionUtil.getSanitizedMessage(err));
        }

        if (rootView != null) {
            filters = new ArrayList<>();

            // The instanceof test already rejects null.
            if (getInputData() != null && getInputData() instanceof ListItemModel) {
                searchCriteria = (ListItemModel) getInputData();
            }

            mapView = rootView.findViewById(R.id.map);
            mapPane = rootView.findViewById(R.id.map_pane);
            mapContainer = rootView.findViewById(R.id.map_container);
            mapContainer.bringToFront();
            progressOverlay = rootView.findViewById(R.id.progress_overlay);
            listPane = rootView.findViewById(R.id.list_pane);
            locationList = rootView.findViewById(R.id.location_list);

            searchField = rootView.findViewById(R.id.search_field);
            filterButton = rootView.findViewById(R.id.filter_button);
            // Hidden until something calls this fragment's showLoading, which is what makes it
            // visible.
            filterButton.setVisibility(View.GONE);

            int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

            // Fallback path: Play services missing, or a map already exists but the model holds
            // nothing. setupScreen runs only when no map exists yet. Otherwise the map is
            // requested asynchronously and the search text is either set up fresh or restored.
            if ((map != null && !locationModel.isLoaded()) || result != ConnectionResult.SUCCESS) {

                if (map == null) {
                    setupScreen();
                }

            } else {
                mapFragment =
                        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
                // onMapReady runs once the map is ready and does the location start or restore.
                mapFragment.getMapAsync(this);
                mapFragment.setRetainInstance(true);

                if (!locationModel.isLoaded()) {
                    initSearchScreen();
                } else {
                    String localString =
                            LocalizedStrings.get("lang.location.label.addressZipHint", "Address or Zip Code");
                    // onPause stores the hint when the field is empty, so a saved value equal to
                    // the hint goes back in as the hint, not as typed text.
                    if (locationModel.getSearchText().equals(localString)) {
                        searchField.setHint(localString);
                    } else {
                        searchField.setText(locationModel.getSearchText());
                    }
                    searchField.setContentDescription(String.format(
                            LocalizedStrings.get("lang.location.accessibility.searchField", "%s search field"),
                            searchField.getText().toString()));
                    searchField.setTypeface(null, Typeface.BOLD);

                    searchField.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.navigate("location.search", getActivity(),
                                    searchField.getText().toString());
                        }
                    });
                }
            }
        }

        return rootView;
    }

    /**
     * sets the map, list , layout depends on
     * the screen mode
     **/
    public void setupScreen() {
        // initSearchScreen resets screenMode to map; it is then overwritten by the mode saved in
        // the model.
        initSearchScreen();
        screenMode = locationModel.getScreenMode();
        // List mode can be fully restored from saved items. Otherwise the map cannot be shown, so
        // the unavailable message and a dialog appear, and pressing OK starts the location flow.
        if (screenMode == ScreenMode.SCREEN_LIST_LOCATIONS) {
            adapter = new LocationAdapter(getActivity(), locationModel.getItems());
            locationList.setAdapter(adapter);
            locationList.setOnItemClickListener(this::onLocationItemClick);
            filters = locationModel.getFilters();
            filterButton.setVisibility(locationModel.getFilterVisibility());
            filterButton.setOnClickListener(this::openFilter);
            showListScreen();
            markerLocations = locationModel.getMarkerLocations();
        } else {
            mapView.setVisibility(View.GONE);
            TextView errorMessage = mapPane.findViewById(R.id.map_unavailable_message);
            errorMessage.setVisibility(View.VISIBLE);

            // The replace turns a literal backslash-n from the string table into a real line
            // break.
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle(null)
                    .setMessage(LocalizedStrings.get("lang.location.message.notAvailable",
                            "Find a branch or ATM location near you, or enter a zip code or address.\n\n"
                                    + "Map view is currently not available.").replace("\\n", "\n"))
                    .setPositiveButton(LocalizedStrings.get("lang.common.action.ok", "OK"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startLocationFlow();
                                    dialog.dismiss();
                                }
                            });
            dialog.create();
            dialog.show();

        }

    }

    private void onLocationItemClick(AdapterView adapterView, View view, int i, long l) {

        // Items are looked up by list position; a null item does nothing.
        if (adapter.getLocationItem(i) != null) {
            openLocationDetail(adapter.getLocationItem(i));
        }

    }

    private void openFilter(View view) {
        // Same guard as the click listeners in initSearchScreen and onMapReady: nothing opens
        // while the filter list is empty.
        if (!filters.isEmpty()) {
            LocationFilter locationFilter = new LocationFilter();
            locationFilter.setSearchFilter(searchFilter);
            locationFilter.setFilters(filters);
            Navigator.navigate("location.filter", getActivity(), locationFilter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Cleared first so entries already in the menu are not duplicated.
        menu.clear();
        menuInflater.inflate(R.menu.menu_locations, menu);

        listMenuItem = menu.findItem(R.id.action_list);
        listMenuItem.setTitle(LocalizedStrings.get("lang.location.label.list", "List"));
        mapMenuItem = menu.findItem(R.id.action_map);
        mapMenuItem.setTitle(LocalizedStrings.get("lang.location.label.map", "Map"));

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Shows the menu item for the other mode; while screenMode is still null both items keep
        // their inflated visibility.
        if (screenMode == ScreenMode.SCREEN_MAP) {
            mapMenuItem.setVisible(false);
            listMenuItem.setVisible(true);
        } else if (screenMode == ScreenMode.SCREEN_LIST_LOCATIONS) {
            mapMenuItem.setVisible(true);
            listMenuItem.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();

        // Both branches consume the event; other items go to the superclass.
        if (id == R.id.action_list) {
            showListScreen();
            return true;

        } else if (id == R.id.action_map) {
            showMapScreen();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Sets up the search screen: tabs, list adapter and listeners.
     */
    private void initSearchScreen() {

        // Tabs are only set up inside LocationHostActivity and while the withdrawal location
        // search flag is on; otherwise tab stays on bank ATMs.
        if (getActivity() instanceof LocationHostActivity
                && ConfigManager.getInstance().getBoolean("mbank.withdrawal.location.search.enabled", false)) {
            setupTabs();
        }

        dataList = new ArrayList<>();
        awaitingLocation = false;
        // The ListItemModel gives both the filter and the action bar title; without it the filter
        // is empty.
        if (searchCriteria != null) {
            searchFilter = searchCriteria.getName();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(searchCriteria.getTitle());
        } else {
            searchFilter = emptyValue;
        }
        // Set to map before showMapScreen so it takes the direct visibility path and not the slide
        // animation.
        screenMode = ScreenMode.SCREEN_MAP;

        // Starts empty, then is replaced by the model's saved items when there are any.
        adapter = new LocationAdapter(getActivity(), new ArrayList<LocationItem>());

        if (locationModel.getItems() != null) {
            adapter = new LocationAdapter(getActivity(), locationModel.getItems());
            locationList.setAdapter(adapter);
        } else {
            locationList.setAdapter(adapter);
        }

        locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapter.getLocationItem(i) != null) {
                    openLocationDetail(adapter.getLocationItem(i));
                }
            }
        });

        searchField.setHint(LocalizedStrings.get("lang.location.label.addressZipHint", "Address or Zip Code"));
        searchField.setContentDescription(String.format(
                LocalizedStrings.get("lang.location.accessibility.searchField", "%s search field"),
                searchField.getText().toString()));

        searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.navigate("location.search", getActivity(), searchField.getText().toString());
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!filters.isEmpty()) {
                    LocationFilter locationFilter = new LocationFilter();
                    locationFilter.setSearchFilter(searchFilter);
                    locationFilter.setFilters(filters);
                    Navigator.navigate("location.filter", getActivity(), locationFilter);
                }
            }
        });

        // The filter items come back through showItems, and the filter button is shown and hidden
        // through showLoading and hideLoading.
        listPresenter.loadFilters(searchCriteria);

        showMapScreen();


    }

    /**
     * Setup ATMs tabs.
     */
    private void setupTabs() {

        // The bank tab starts selected; both tabs' text colours are set again at the end so the
        // selected and unselected styles agree.
        bankAtmsTab = rootView.findViewById(R.id.bank_atms_tab);
        bankAtmsTab.setText(LocalizedStrings.get("lang.location.cca.atm.bank.title", "Bank ATMs"));
        bankAtmsTab.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_selected));

        otherAtmsTab = rootView.findViewById(R.id.other_atms_tab);
        otherAtmsTab.setText(LocalizedStrings.get("lang.location.cca.atm.other.title", "Other ATMs"));

        disclaimerText = rootView.findViewById(R.id.atm_disclaimer);
        // Needs tab and disclaimerText to be set, so it runs after the disclaimer view is found.
        updateDisclaimer();

        tabLayout = rootView.findViewById(R.id.atm_tabs);
        bankAtmsTab.setOnClickListener(this::onBankTabClicked);
        otherAtmsTab.setOnClickListener(this::onOtherTabClicked);
        tabLayout.setVisibility(View.VISIBLE);
        bankAtmsTab.setSelected(true);
        otherAtmsTab.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_unselected));
        bankAtmsTab.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_selected));
    }

    /**
     * On Bank Tab clicked. Will refresh the list of locations on the map.
     *
     * @param view view
     */
    private void onBankTabClicked(View view) {
        // A click on the tab that is already selected does nothing, so it never searches twice for
        // the same tab.
        if (!bankAtmsTab.isSelected()) {
            bankAtmsTab.setSelected(true);
            otherAtmsTab.setSelected(false);
            otherAtmsTab.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_unselected));
            bankAtmsTab.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_selected));
            tab = AtmTab.TAB_BANK_ATMS;
            updateDisclaimer();
            refreshSearch();
        }
    }

    /**
     * On Other Tab clicked. Will refresh the list of locations on the map.
     *
     * @param view view
     */
    private void onOtherTabClicked(View view) {
        // Same as the bank tab handler with the roles reversed; the search is rerun with tab set
        // to other ATMs.
        if (!otherAtmsTab.isSelected()) {
            bankAtmsTab.setSelected(false);
            otherAtmsTab.setSelected(true);
            bankAtmsTab.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_unselected));
            otherAtmsTab.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_selected));
            tab = AtmTab.TAB_OTHER_ATMS;
            updateDisclaimer();
            refreshSearch();
        }
    }

    /**
     * Determines if is Other Atms Search is currently enabled
     * based on the configuration and tab selection.
     *
     * @return boolean
     */
    public boolean isOtherAtmsSearchEnabled() {
        // Both the config flag and the tab are required; with the flag off, tab alone never turns
        // other-ATM search on.
        return ConfigManager.getInstance().getBoolean("mbank.withdrawal.location.search.enabled", false)
                && tab == AtmTab.TAB_OTHER_ATMS;
    }

    /**
     * Refresh Search List of Atms on the map depending on the search filter.
     */
    private void refreshSearch() {
        // Empty field text becomes null so the refresh searches near the device; search("") would
        // only hide the progress overlay.
        search(searchField.getText().toString().isEmpty() ? null : searchField.getText().toString());
    }

    /**
     * Update disclaimer based on current tab.
     */
    private void updateDisclaimer() {
        // Only the two enum values are handled; each reads its text from config with a fallback.
        if (tab == AtmTab.TAB_BANK_ATMS) {
            disclaimerText.setText(ConfigManager.getInstance().getString("lang.location.cca.atm.bank.disclaimer",
                    "Withdraw cash from any Bank ATM for no fee using Cardless Cash."));
        } else if (tab == AtmTab.TAB_OTHER_ATMS) {
            disclaimerText.setText(ConfigManager.getInstance().getString("lang.location.cca.atm.other.disclaimer",
                    "Other ATMs in the Cardless Cash network. A fee may apply at some of these locations."));
        }
    }

    /**
     * When map is ready.
     *
     * @param googleMap the google map
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first, because the listeners below and the restore path all read the field.
        map = googleMap;

        // Right and bottom padding come from dimension resources and move the map's visible area
        // inward.
        map.setPadding(0, 0, (int) getResources().getDimension(R.dimen.map_padding_right),
                (int) getResources().getDimension(R.dimen.map_padding_bottom));
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                onMarkerSelected(marker);

            }
        });

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // With accessibility on, a marker tap opens the detail at once. Otherwise the
                // camera is centred 100 pixels above the marker, so the marker sits 100 pixels
                // below centre, and then its info window is shown.
                if (isAccessibilityEnabled()) {
                    onMarkerSelected(marker);
                } else {
                    LatLng ll = marker.getPosition();
                    Point markerPoint = map.getProjection().toScreenLocation(ll);
                    int pixelsYAxis = 100; // pixels to move camera on y axis
                    Point cameraPoint = new Point(markerPoint.x, markerPoint.y - pixelsYAxis);

                    LatLng latLng = map.getProjection().fromScreenLocation(cameraPoint);
                    CameraUpdate updateCenter =
                            CameraUpdateFactory.newLatLngZoom(latLng, map.getCameraPosition().zoom);
                    map.animateCamera(updateCenter);

                    marker.setAnchor(markerAnchor.x, markerAnchor.y);
                    marker.showInfoWindow();
                }

                // Returning true tells the Maps API to skip its default centring and info window,
                // since both are done here.
                return true;
            }
        });

        // No saved state means a fresh start with the permission check; otherwise views, list,
        // filters and any pending dialog are rebuilt from the model.
        if (!locationModel.isLoaded()) {
            startLocationFlow();
        } else {
            screenMode = locationModel.getScreenMode();
            mapPane.setVisibility(View.VISIBLE);
            locationList.setVisibility(View.GONE);
            mapView.setFocusable(true);
            adapter = new LocationAdapter(getActivity(), locationModel.getItems());
            locationList.setAdapter(adapter);
            locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (adapter.getLocationItem(i) != null) {
                        openLocationDetail(adapter.getLocationItem(i));
                    }
                }
            });
            filters = locationModel.getFilters();
            filterButton.setVisibility(locationModel.getFilterVisibility());

            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!filters.isEmpty()) {
                        LocationFilter locationFilter = new LocationFilter();
                        locationFilter.setSearchFilter(searchFilter);
                        locationFilter.setFilters(filters);
                        Navigator.navigate("location.filter", getActivity(), locationFilter);
                    }
                }
            });

            // A dialog stashed by onPause is shown again once, then cleared from the model so it
            // is not shown a second time.
            if (locationModel.getMessageDialog() != null) {
                messageDialog = locationModel.getMessageDialog();

                messageDialog.show(getChildFragmentManager(),
                        locationModel.getMessageDialog().getTag());
                locationModel.setMessageDialog(null);

            } else {
                // In map mode the searched marker and the results are redrawn from the model,
                // onLocationFound's new marker map is saved, and then the saved camera replaces
                // the bounds-fit view.
                if (screenMode == ScreenMode.SCREEN_MAP) {
                    showLocationsOnMap(locationModel.getName(), locationModel.getAddress(),
                            locationModel.getLocation(), locationModel.getBounds());
                    onLocationFound(locationModel.getName(), locationModel.getAddress(),
                                    locationModel.getLatitude(), locationModel.getLongitude(), locationModel.getItems());
                    locationModel.setMarkerLocations(markerLocations);
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(locationModel.getCameraPosition()));
                } else if (screenMode == ScreenMode.SCREEN_LIST_LOCATIONS) {
                    showListScreen();
                    markerLocations = locationModel.getMarkerLocations();
                }
            }
        }
    }

    private void startLocationFlow() {
        // The same three steps as permissionCallback's granted branch, run directly when the check
        // returns true.
        if (checkLocationPermission(permissionCallback)) {
            startLocationUpdates();
            moveCameraToDefault();
            search(null);
        }
    }

    private boolean hasSearchData() {
        // All five model values must be non-null; onPause marks the model saved only in that case.
        return (locationModel.getLocation() != null && locationModel.getLatitude() != null
                && locationModel.getFilters() != null && locationModel.getItems() != null
                && locationModel.getLongitude() != null);
    }

    /**
     * Opens the location detail screen.
     *
     * @param locationItem the item
     **/
    private void openLocationDetail(LocationItem locationItem) {

        // The detail always gets the device fix labelled "Current Location", not the searched
        // address; the location is null until a fix has been read.
        String locationName = LocalizedStrings.get("lang.location.label.currentLocation", "Current Location");
        LatLng currentLatLong = null;
        if (lastLatitude != null && lastLongitude != null) {
            currentLatLong = new LatLng(lastLatitude, lastLongitude);
        }
        LocationDetailModel LocationDetailModel = new LocationDetailModel();
        LocationDetailModel.setName(locationName);
        LocationDetailModel.setLocation(currentLatLong);
        LocationDetailModel.setItem(locationItem);
        Navigator.navigate("location.detail", getActivity(), LocationDetailModel);
    }

    /**
     * Request locations near (latitude, longitude)
     * and show markers on the map.
     */
    private void requestLocationsNear(String name, String address, LatLng location) {
        // Old markers are cleared before asking, so earlier results do not mix with new ones; the
        // presenter also gets the filter and the other-ATM flag.
        searchInProgress = true;
        clearMapMarkers();
        locationPresenter.onLocationSelected(name, address, location.latitude, location.longitude, searchFilter,
                isOtherAtmsSearchEnabled());
    }

    /**
     * Show search error.
     *
     * @param err error
     */
    private void showSearchError(Exception err) {

        // Results, list and map are cleared on every error, even one that is not reported below.
        clearMapMarkers();
        hideProgress();
        adapter.setItems(new ArrayList<>());
        locationModel.setSearchResults(new ArrayList<LocationItem>());

        // Nothing is reported unless a search is running and the fragment has an activity and is
        // visible.
        if (!searchInProgress || err == null || getActivity() == null || !isVisible()) {
            return;
        }
        boolean isHandled = false;

        // In other-ATM mode an ApiException's message becomes the connectivity text and
        // ErrorHandler may handle it. In bank mode a ServiceException with code 2 ends here
        // without a dialog.
        if (isOtherAtmsSearchEnabled()) {
            if (err instanceof ApiException) {
                ((ApiException) err).setMessage(NO_LOCATIONS_CONNECTIVITY_MESSAGE);
            }
            isHandled = ErrorHandler.handle(err, getActivity());
        } else {
            if (err instanceof ServiceException) {
                if (((ServiceException) err).getCode() == 2) {
                    return;
                }
            }
        }

        // Anything not handled above gets the generic error dialog.
        if (!isHandled) {
            ErrorDialog.create(err).show(getActivity().getSupportFragmentManager(), "error.dialog");
        }
    }

    /**
     * Show locations on map.
     *
     * @param name     the name
     * @param address  address to display as Snippet
     * @param location map marker location
     * @param bounds   map bounds
     */
    private void showLocationsOnMap(String name, String address, LatLng location, LatLngBounds bounds) {

        // The model is updated even when map is still null, so a later onMapReady can redraw from
        // it.
        lastLocationName = name;
        lastLocation = location;

        locationModel.setAddress(address);
        locationModel.setLocation(location);
        locationModel.setBounds(bounds);
        announce(LocalizedStrings.get("lang.location.accessibility.locationsLoaded", "Locations are loaded."));

        // The camera animates to fit the bounds with resource padding, and the searched point gets
        // its own icon and becomes selectedMarker.
        if (map != null) {
            CameraUpdate zoom = CameraUpdateFactory.newLatLngBounds(bounds,
                    (int) getResources().getDimension(R.dimen.map_bounds_padding));
            selectedMarker = map.addMarker(new MarkerOptions().title(name).snippet(address).position(lastLocation)
                    .anchor(markerAnchor.x, markerAnchor.y)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_search_location)));
            map.animateCamera(zoom);
        }
    }

    /**
     * Search using input criteria.
     *
     * @param criteria location name/city/postal code/etc.
     */
    private void search(String criteria) {
        // Three cases: null or "Current Location" in any letter case searches near the device and
        // empties the field; non-empty text is geocoded and shown in the field; "" only hides the
        // progress overlay again.
        showProgress();
        announce(LocalizedStrings.get("lang.location.label.pleaseWait", "Please Wait..."));
        if (criteria == null || criteria.equalsIgnoreCase(
                LocalizedStrings.get("lang.location.label.currentLocation", "Current Location"))) {
            useCurrentLocation();
            searchField.setText(emptyValue);
        } else if (criteria.length() > 0) {
            searchField.setText(criteria);
            searchAddress(criteria);
        } else {
            hideProgress();
        }
        // For example, field text "Main St" with the default format gives the description "Main St
        // search field"; an empty field gives " search field".
        searchField.setContentDescription(String.format(
                LocalizedStrings.get("lang.location.accessibility.searchField", "%s search field"),
                searchField.getText().toString()));
    }

    /**
     * Use current location if the location permission is granted.
     */
    private void useCurrentLocation() {

        // Reads a fix only after the permission check returns true; the check's callback covers
        // the other outcomes.
        if (checkLocationPermission(permissionCallback)) {
            startLocationUpdates();
            lookupLastKnownLocation();
        }
    }

    /**
     * Lookup last known location and search locations near it.
     * If not present - wait for onLocationChanged - awaitingLocation = true
     */
    private void lookupLastKnownLocation() {

        Location lastKnownLocation = null;

        // Network is read first; GPS, when enabled, is read second, so its result replaces the
        // network one.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }


        // For Current Location Use High Accuracy GPS
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        }

        // The fix is kept in lastLatitude and lastLongitude for openLocationDetail.
        if (lastKnownLocation != null) {
            lastLatitude = lastKnownLocation.getLatitude();
            lastLongitude = lastKnownLocation.getLongitude();

            LatLng currentLatLong = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation
                    .getLongitude());
            requestLocationsNear(LocalizedStrings.get("lang.location.label.currentLocation", "Current Location"), null,
                    currentLatLong);

        } else {
            // No fix yet: the search waits for the first onLocationChanged.
            awaitingLocation = true;
        }
    }

    /**
     * Look up the address, reusing the saved result when the address is unchanged.
     */
    private void searchAddress(String address) {
        // The saved name is the typed lookup text (see showAddress), so repeating the same text
        // reuses the saved point and skips the geocoder.
        searchInProgress = true;
        if (TextHelper.isSame(savedSearchState.getName(), address)) { // search old
            // results
            requestLocationsNear(savedSearchState.getName(), savedSearchState.getAddress(),
                    savedSearchState.getLocation());
        } else { // search address lookup results
            geocodePresenter.search(address);
        }
    }

    /**
     * Save address search info.
     *
     * @param name     the name
     * @param address  address to display as Snippet
     * @param location location (lat/long) to display on map
     */
    private void saveSearchState(String name, String address, LatLng location) {
        // Written before the locations request in showAddress, so a repeat search can reuse it
        // even if that request fails.
        savedSearchState.setName(name);
        savedSearchState.setAddress(address);
        savedSearchState.setLocation(location);
    }

    /**
     * Show list screen.
     */
    private void showListScreen() {

        // Switches the title, runs the slide, and turns the container white so the map behind it
        // does not show through.
        getActivity().setTitle(LocalizedStrings.get("lang.location.accessibility.listScreen", "List of locations"));
        slideToListPane();
        screenMode = ScreenMode.SCREEN_LIST_LOCATIONS;
        mapContainer.setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Show map screen.
     */
    private void showMapScreen() {

        getActivity().setTitle(LocalizedStrings.get("lang.location.accessibility.mapScreen", "Locations on map"));
        // From list mode the shared slide helper runs, and it reverses direction when the map pane
        // is hidden; otherwise visibility is set directly.
        if (screenMode == ScreenMode.SCREEN_LIST_LOCATIONS) {
            slideToListPane();
        } else {
            mapPane.setVisibility(View.VISIBLE);
            locationList.setVisibility(View.GONE);
        }
        mapView.setFocusable(true);
        mapContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        screenMode = ScreenMode.SCREEN_MAP;
    }

    /**
     * Called by location manager when location changes.
     *
     * @param location the location
     */
    @Override
    public void onLocationChanged(Location location) {
        // Acts only while a search is waiting for a fix, and runs one search per wait; later
        // updates change nothing here.
        if (awaitingLocation) {
            LatLng currentLatLong = new LatLng(location.getLatitude(), location.getLongitude());
            requestLocationsNear(LocalizedStrings.get("lang.location.label.currentLocation", "Current Location"), null,
                    currentLatLong);
            awaitingLocation = false;
        }
    }

    /**
     * Called by location manager when status changes
     *
     * @param provider The String representing a location provider
     * @param status   Provider's status - either of AVAILABLE, OUT_OF_SERVICE,
     *                 TEMPORARILY_UNAVAILABLE
     * @param extras   The location extra.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        // Reacts only to GPS, and only while the field shows the "Current Location" text.
        if (provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
            if (searchField.getText().toString()
                    .equalsIgnoreCase(LocalizedStrings.get("lang.location.label.currentLocation", "Current Location"))) {
                getActivity().invalidateOptionsMenu();
                search(null);
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Turning off GPS while on "Current Location" clears the results and returns to the
        // default camera.
        if (provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
            if (searchField.getText().toString()
                    .equalsIgnoreCase(LocalizedStrings.get("lang.location.label.currentLocation", "Current Location"))) {
                getActivity().invalidateOptionsMenu();
                resetSearch();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Everything needed for restore is written to the activity-scoped model, because this
        // fragment's views may be gone when it comes back.
        locationModel.setLastLocationName(lastLocationName);
        locationModel.setMarkerLocations(markerLocations);
        locationModel.setLastLocationName(lastLocationName);

        if (map != null) {
            // The camera is saved only when a map exists; onMapReady moves the camera back to it.
            locationModel.setCameraPosition(map.getCameraPosition());
        }

        locationModel.setScreenMode(screenMode);
        locationModel.setSearchFilter(searchFilter);
        locationModel.setFilters(filters);

        if (filterButton != null) {
            locationModel.setFilterVisibility(filterButton.getVisibility());
        }

        CharSequence searchText = searchField.getText();

        // An empty field saves its hint, which onCreateView compares against the hint string to
        // restore it as a hint.
        if (searchField.getText().toString().isEmpty() && searchField.getHint() != null) {
            searchText = searchField.getHint();
        } else {
            searchText = searchField.getText();
        }
        locationModel.setSearchText(searchText.toString());


        // Cleared before the presenters are cancelled, so errors from cancelled work are not
        // shown.
        searchInProgress = false;
        // A dialog on screen is stashed in the model and dismissed; onMapReady shows it again
        // later.
        if (messageDialog != null && messageDialog.getDialog() != null) {
            locationModel.setMessageDialog(messageDialog);
            messageDialog.dismiss();
        }

        messageDialog = null;

        // Updates are stopped here and requested again through the start paths on return.
        stopLocationUpdates();

        if (locationPresenter != null) {
            locationPresenter.onCancelled();
        }

        if (geocodePresenter != null) {
            geocodePresenter.cancel();
        }

        if (progressOverlay.getVisibility() != View.GONE) {
            showProgress();
        }

        // Marks the model saved only when the full set of search data is present.
        if (hasSearchData()) {
            locationModel.setSaved(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts fresh only when nothing is saved and the field has no hint yet; initSearchScreen
        // sets the hint, so a prepared screen is not reset.
        if (!locationModel.isLoaded() && (searchField == null || searchField.getHint() == null)) {
            initSearchScreen();

            if (checkLocationPermission(permissionCallback)) {
                startLocationUpdates();
                moveCameraToDefault();
                search(null);
            }

        }

        // A new dialog is built on each resume, replacing any instance still held.
        messageDialog = createMessageDialog(null, LocalizedStrings.get("lang.location.message.noLocationsFound",
                "No locations found. Check your entries."));
    }


    @Override
    public void onBackResult(String tag, Object data) {

        // Null when the field is empty, so a rerun search looks near the device.
        String searchText = null;

        if (!searchField.getText().toString().isEmpty()) {
            searchText = searchField.getText().toString();
        }

        // Null data from the filter or search screen means nothing was chosen, and the map view is
        // shown.
        if (data == null && (tag.equalsIgnoreCase("location.filter") || tag.equalsIgnoreCase("location.search"))) {
            showMapScreen();

        } else if (data != null && tag.equalsIgnoreCase("location.filter")) {
            //update filters
            String newSearchFilter = (String) data;

            // The same filter (ignoring case) reruns only when no searched marker is on the map; a
            // different filter replaces searchFilter and always reruns. Example: old "ATM",
            // returned "atm" while a marker is shown, does nothing.
            if (searchFilter != null && newSearchFilter.equalsIgnoreCase(searchFilter)) {
                if (selectedMarker == null) {
                    search(searchText);
                }
            } else {
                searchFilter = newSearchFilter;
                search(searchText);
            }

        } else if (data != null && tag.equalsIgnoreCase("location.search")) {
            // A new address clears the filter unless the screen was opened with search criteria,
            // whose filter is kept.
            if (searchCriteria == null) {
                clearSearchFilter();
            }
            search((String) data);

        }

    }

    /** A tag item was clicked (TagItemClickListener); the screen shows no tag items. */
    public void onTagItemClicked(View view) {
    }

    /** A tag item's delete was clicked (TagItemDeleteClickListener); the screen shows no tag items. */
    public void onDeleteSelected(View view) {
    }

    /**
     * Move camera to default position on the map.
     */
    private void moveCameraToDefault() {

        // The progress overlay is hidden even when the map is not ready; the camera moves only if
        // it is.
        hideProgress();
        CameraUpdate center;
        if (map != null) {
            center = CameraUpdateFactory.newLatLngZoom(new LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE), DEFAULT_ZOOM);

            map.moveCamera(center);
        }

    }

    /**
     * Slide to list pane.
     */
    private void slideToListPane() {
        // The animation runs on listPane and is reversed when the map pane is hidden, so one
        // helper covers both directions.
        SlideAnimation slideAnim = new SlideAnimation(mapPane, locationList);
        if (mapPane.getVisibility() == View.GONE) {
            slideAnim.reverse();
        }
        listPane.startAnimation(slideAnim);
    }

    /**
     * Checks for provider.
     *
     * @param provider the provider
     * @return true, if found
     */
    private boolean hasProvider(String provider) {
        // Checks the providers the device knows about; lookupLastKnownLocation checks separately
        // whether each one is enabled.
        List<String> allProviders = locationManager.getAllProviders();
        return allProviders != null && allProviders.contains(provider);
    }

    /**
     * Clear map markers.
     */
    private void clearMapMarkers() {

        // map.clear removes every marker including the searched one, so selectedMarker is reset
        // with it.
        if (map != null) {
            map.clear();
            selectedMarker = null;
        }

    }

    /**
     * Reset search by clearing markers and moving to default position.
     */
    private void resetSearch() {

        // Empties the list and saved results only when an adapter exists, then clears the map and
        // shows the default camera.
        hideProgress();

        if (adapter != null) {
            adapter.setItems(new ArrayList<LocationItem>());
            locationModel.setSearchResults(new ArrayList<LocationItem>());
        }

        clearMapMarkers();
        moveCameraToDefault();
    }

    /**
     * Open the details of a selected location marker other than the searched position marker.
     *
     * @param marker the selected marker
     */
    private void onMarkerSelected(Marker marker) {
        // Only markers other than the searched one open a detail; when selectedMarker is null no
        // detail opens.
        if ((selectedMarker != null) && !selectedMarker.getId().equalsIgnoreCase(marker.getId())) {
            openLocationDetail(markerLocations.get(marker));
        }
    }

    /**
     * Announce text for accessibility.
     *
     * @param text the text to announce
     */
    private void announce(String text) {
        // announceForAccessibility exists from API 16; on older versions nothing is spoken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            listPane.announceForAccessibility(text);
        }
    }

    /**
     * Checks whether accessibility is enabled.
     *
     * @return true, if accessibility is enabled
     */
    private boolean isAccessibilityEnabled() {
        // False when the service is missing or accessibility is off; this picks the marker tap
        // behaviour in onMapReady.
        AccessibilityManager am = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled();
    }

    /**
     * Start location updates.
     */
    private void startLocationUpdates() {
        // Both providers report to this fragment; onPause removes it with removeUpdates(this).
        if (locationManager != null) {
            if (hasProvider(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        LOCATION_UPDATE_INTERVAL_MS,
                        MIN_DELAY_MS,
                        this);
            }

            if (hasProvider(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        LOCATION_UPDATE_INTERVAL_MS,
                        MIN_DELAY_MS,
                        this);
            }

        }
    }

    /**
     * Stop location updates.
     */
    private void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Show progress indicator.
     */
    @Override
    public void showProgress() {
        progressOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void showListProgress() {
        // The list and search progress share one overlay, so whichever runs last decides whether
        // it shows.
        showProgress();
    }

    @Override
    public void hideListProgress() {
        hideProgress();
    }

    /**
     * Hide progress indicator.
     */
    @Override
    public void hideProgress() {
        progressOverlay.setVisibility(View.GONE);
    }

    /**
     * Clear search filter.
     */
    private void clearSearchFilter() {
        searchFilter = emptyValue;
    }

    /**
     * Init presenters for Location and Geocoding.
     */
    private void initPresenters() {
        // Both presenters take this fragment as their view; the geocoder takes an adapter and a
        // TaskExecutor from the registry.
        locationPresenter = new LocationPresenter(this);
        listPresenter = new ListPresenter(this);
        // The geocoder's loading is the progress overlay: this fragment's own showLoading and
        // hideLoading show and hide the filter button.
        geocodePresenter = new AddressLookupPresenter(new AddressLookupContract.AddressSearchView() {
            @Override
            public void showLoading() {
                showProgress();
            }

            @Override
            public void hideLoading() {
                hideProgress();
            }

            @Override
            public void showAddress(String lookup, Address address) {
                LocationSearchFragment.this.showAddress(lookup, address);
            }

            @Override
            public void showNoResults() {
                LocationSearchFragment.this.showNoResults();
            }

            @Override
            public void showError(Exception e) {
                LocationSearchFragment.this.showError(e);
            }
        }, PluginRegistry.getInstance().get(TaskExecutor.class));
    }

    @Override
    public void onLocationFound(String name, String address, Double lat, Double lon, @NonNull List<LocationItem>
            results) {

        // The searched point is written to the model first, so hasSearchData can see it.
        locationModel.setLatitude(lat);
        locationModel.setLongitude(lon);

        LatLngBounds.Builder bounds = new LatLngBounds.Builder();

        // Each result gets a marker only when the map exists, and only those markers' points join
        // the bounds. For example, 3 results give 3 markers plus the searched marker added later.
        if (results != null) {
            clearMapMarkers();
            markerLocations = new HashMap<>(results.size());
            for (int i = 0; i < results.size(); i++) {
                LocationItem item = results.get(i);
                String title = item.getName();
                String snippet = item.getAddress().getLine();
                LatLng location = new LatLng(item.getLocation().getLatitude(), item.getLocation().getLongitude());
                if (map != null) {
                    Marker marker =
                            map.addMarker(new MarkerOptions().title(title).snippet(snippet).position(location).anchor(
                                    markerAnchor.x, markerAnchor.y));
                    markerLocations.put(marker, item);
                    bounds.include(location);
                }
            }
        }

        // The searched point is always included, so the builder is never empty when build runs,
        // which it would reject.
        LatLng geocodeResult = new LatLng(lat, lon);
        bounds.include(geocodeResult);

        LatLngBounds latLngBounds = bounds.build();

        // Drawing needs an attached fragment; the info window adapter is built after
        // showLocationsOnMap, so it gets the new selectedMarker.
        if (isAdded()) {
            showLocationsOnMap(name, address, geocodeResult, latLngBounds);

            if (map != null) {
                map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(getActivity(), selectedMarker));
            }
        }
    }

    @Override
    public boolean isInLocationHost() {
        // True only inside LocationHostActivity.
        return getActivity() instanceof LocationHostActivity;
    }

    @Override
    public void showLoading() {
        // The filter button's visibility follows this loading state, and onPause saves that
        // visibility.
        filterButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        filterButton.setVisibility(View.GONE);
    }

    @Override
    public void showItems(List<IListItem> items) {
        // Replaces the filter list that openFilter and onPause read.
        filters = items;
    }

    @Override
    public void showAddress(String name, Address address) {
        // The first address line becomes the marker snippet, and the state is saved before the
        // request so a repeat search can reuse it.
        LatLng location = new LatLng(address.getLatitude(), address.getLongitude());
        saveSearchState(name, address.getAddressLine(0), location);
        requestLocationsNear(name, address.getAddressLine(0), location);
    }

    @Override
    public void showNoResults() {
        // Clears markers and results, then tells the user in a way that fits the screen mode.
        clearMapMarkers();
        adapter.setItems(new ArrayList<>());
        locationModel.setSearchResults(new ArrayList<>());

        if (messageDialog == null) {
            messageDialog = createMessageDialog(null, LocalizedStrings.get("lang.location.message.noLocationsFound",
                    "No locations found. Check your entries."));
        }

        // In map mode the dialog is shown; in list mode the list gets an accessibility focus
        // event.
        if (screenMode == ScreenMode.SCREEN_MAP) {
            messageDialog.show(getActivity().getSupportFragmentManager(), "location.message.address.not.found");
        } else if (screenMode == ScreenMode.SCREEN_LIST_LOCATIONS) {
            locationList.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

    }

    @Override
    public void onSearchResults(@NonNull List<LocationItem> results) {
        // The list and the model get the same results, so a restore shows this list.
        adapter.setItems(results);
        locationModel.setSearchResults(results);
    }

    @Override
    public void onNothingFound() {
        adapter.setItems(new ArrayList<LocationItem>());
        locationModel.setSearchResults(new ArrayList<LocationItem>());

        // In map mode the dialog is shown only if one exists; unlike showNoResults, none is built
        // here.
        if (messageDialog != null && screenMode == ScreenMode.SCREEN_MAP) {
            messageDialog.show(getActivity().getSupportFragmentManager(), "location.message.not.found");

        } else if (screenMode == ScreenMode.SCREEN_LIST_LOCATIONS) {
            locationList.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        }

    }
    
    @Override
    public void showError(Exception err){
        // Geocode, filter and location failures all go to showSearchError, so they are handled the
        // same way.
        showSearchError(err);
    }

    @Override
    public void showListError(Exception err) {
        showSearchError(err);
    }

    @Override
    public void onSearchFailed(Exception err) {
        showSearchError(err);
    }

    /**
     * Saved to the model in onPause; decides which menu item shows and how results and no-result
     * cases are presented.
     */
    public enum ScreenMode {
        SCREEN_MAP,
        SCREEN_LIST_LOCATIONS
    }

    /**
     * Chooses the disclaimer text and whether other-ATM search is sent with each request.
     */
    public enum AtmTab {
        TAB_BANK_ATMS,
        TAB_OTHER_ATMS
    }

}
