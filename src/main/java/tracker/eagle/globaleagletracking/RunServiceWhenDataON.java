/*
 * Finds places of one category near either the selected vehicle or the phone and marks them on a
 * map. onCreate links seven category buttons, a current-location box and a vehicle spinner to
 * listeners that change the shared latitude, longitude and selection fields. Once the map is
 * ready, LocationCallback kind 3 centres on the phone's best last-known position. A search then
 * uses buildNearbySearchUrl with the current coordinates.
 */
package tracker.eagle.globaleagletracking;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.gms.maps.SupportMapFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.listeners.CategoryClickListener;
import app.listeners.GpsToggleListener;
import app.listeners.LocationCallback;
import app.listeners.NavigationDrawerActivity;
import app.listeners.VehicleSelectListener;

/** Nearby places: searches places of a category around the chosen vehicle or the phone and shows them on a map. */
public class RunServiceWhenDataON extends NavigationDrawerActivity implements OnMapReadyCallback {
    public Resources resources;
    public double latitude;
    public double longitude;
    public GoogleMap map;
    public CheckBox currentLocationCheckBox;
    public Spinner deviceSpinner;
    /**
     * Spinner position of the chosen vehicle, written by VehicleSelectListener.
     */
    public int selectedIndex;
    public String selectedDeviceId;
    public boolean vehicleSelected;
    /**
     * Starts true, so the first search shows a progress dialog.
     */
    public boolean showDialog = true;
    public ProgressDialog progressDialog;
    public Button mosqueButton;
    public Button workshopButton;
    public Button hospitalButton;
    public Button policeButton;
    public Button shopsButton;
    public Button cngButton;
    public Button banksButton;

    /** The Places nearby-search URL for one category around a point. */
    public static String buildNearbySearchUrl(RunServiceWhenDataON activity, double latitude, double longitude, String type) {
        // With latitude 24.86, longitude 67.0 and type "hospital", this gives
        // ...location=24.86,67.0&radius=5000&type=hospital&sensor=true; the radius is 5000 metres.
        return "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=" + latitude + "," + longitude
                + "&radius=5000&type=" + type + "&sensor=true";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_nearby, contentFrame);
        drawerList.setItemChecked(instanceCount, true);
        // The application object is UserVo, so this cast reads the logged-in user's shared state.
        UserVo user = (UserVo) getApplicationContext();
        resources = getApplicationContext().getResources();
        // Until the spinner reports a choice, the search uses the device id already selected
        // elsewhere in the app.
        selectedDeviceId = user.deviceId;
        mosqueButton = (Button) findViewById(R.id.mosque);
        workshopButton = (Button) findViewById(R.id.workshop);
        hospitalButton = (Button) findViewById(R.id.hospital);
        policeButton = (Button) findViewById(R.id.police);
        shopsButton = (Button) findViewById(R.id.shops);
        cngButton = (Button) findViewById(R.id.cng);
        banksButton = (Button) findViewById(R.id.banks);
        // The array index is the category kind given to CategoryClickListener, so this order
        // (mosque, workshop, hospital, police, shops, CNG, banks) must match the listener's kinds.
        Button[] buttons = {mosqueButton, workshopButton, hospitalButton, policeButton, shopsButton, cngButton, banksButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setOnClickListener(new CategoryClickListener(this, i));
        }
        currentLocationCheckBox = (CheckBox) findViewById(R.id.currentLocation);
        currentLocationCheckBox.setOnCheckedChangeListener(new GpsToggleListener(this, user));
        deviceSpinner = (Spinner) findViewById(R.id.deviceSpinner);
        // The spinner shows the vehicle names from UserVo, so positions follow that list's order.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spiner_item, user.vehicleNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deviceSpinner.setAdapter(adapter);
        deviceSpinner.setOnItemSelectedListener(new VehicleSelectListener(this, user, 3));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // start from the phone's last position
        new LocationCallback(this, 3).onSuccess(findLastKnownLocation());
    }

    /** The most accurate last position any location provider holds, or null. */
    public final Location findLastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are checked.
        for (String provider : manager.getProviders(true)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            // A lower accuracy value means a smaller error radius, so a GPS fix at 8 m wins over a
            // network fix at 30 m. Null fixes are ignored, and if every provider returns null the
            // result is null.
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }
}
