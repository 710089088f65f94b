/*
 * Draws the phone's own recorded route on a map. RouteService broadcasts a tick after each stored
 * position, and LocationResultReceiver, registered between onResume and onPause, reacts to it.
 * Tapped points collect in tappedPoints, and RouteHelper asks the Directions service for a route
 * between the last two of them. The GoogleMap is only set in onMapReady, so code that uses
 * googleMap must run after the map fragment has delivered it.
 */
package tracker.eagle.globaleagletracking;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import core.HistoryPoint;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Circle;

import app.listeners.LocationCallback;
import app.listeners.LocationResultReceiver;
import app.listeners.MapCallbacks;
import app.listeners.NavigationDrawerActivity;
import app.listeners.TravelModeListener;
import app.view.ClickHandler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Own-route map: RouteService stores the phone's positions, and each tick redraws the stored path,
 * its distance and the places tapped on the map (200 m circles).
 */
public class MapsActivity extends NavigationDrawerActivity implements OnMapReadyCallback {
    public GoogleMap googleMap;
    /**
     * Local database helper for the stored points, created in onCreate and shared with the button
     * handlers.
     */
    public androidx.activity.result.LocalStore markerDb;
    public List pathRows;
    public List geofenceRows;
    public Circle circle;
    /**
     * Points the user tapped, in tap order; the newest point is at the end.
     */
    public List<LatLng> tappedPoints = new ArrayList<>();
    public TextView distanceText;
    public TextView statusText;
    public Context appContext;
    public RouteHelper routeHelper = new RouteHelper();
    public LocationResultReceiver receiver;
    public double latitude;
    public double longitude;
    public double altitude;
    public float speed;
    public float accuracy;
    public long fixTime;
    public String deviceId;

    /** The Directions route between the last two tapped points, drawn on the map when it arrives. */
    public final class RouteHelper extends app.listeners.ConfigCallback {
        public List<LatLng> points = new ArrayList<>();
        /**
         * Starts empty, so the request is built without a key until a caller sets one.
         */
        public String apiKey = "";
        /**
         * Changed by TravelModeListener when the radio group changes; the next route uses the new
         * mode.
         */
        public String travelMode = "driving";

        public final void drawRoute() {
            // Needs at least two points in the list, or get throws IndexOutOfBoundsException. With
            // taps A, B and C, the route runs from B to C.
            app.route.StringDecoder route = new app.route.StringDecoder(points.get(points.size() - 2), points.get(points.size() - 1), apiKey, travelMode, true, this);
            PolylineOptions options = new PolylineOptions();
            options.width = 6.0F;
            // ARGB value for an opaque blue line, 6 pixels wide.
            options.color = 0xff0000ff;
            route.routeOptions = options;
            route.request = googleMap;
            // The route is fetched in the background by RequestTask and drawn onto googleMap
            // through the route object when the reply arrives.
            new app.http.RequestTask(3, route).execute(route.buildUrl());
        }
    }

    public static ArrayList<LatLng> toLatLngList(MapsActivity activity, List rows) {
        ArrayList<LatLng> points = new ArrayList<>();
        for (Object row : rows) {
            // Each row must be a HistoryPoint; any other element type throws ClassCastException.
            HistoryPoint point = (HistoryPoint) row;
            points.add(new LatLng(point.latitude, point.longitude));
        }
        return points;
    }

    /** Marks the given stored points on the map. */
    public static void addMarkers(MapsActivity activity, ArrayList<HistoryPoint> points) {
        for (HistoryPoint point : points) {
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(point.latitude, point.longitude));
            // Needs googleMap to be set, so this may only run after onMapReady.
            activity.googleMap.addMarker(options);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_maps, contentFrame);
        // instanceCount comes from NavigationDrawerActivity and marks this screen's entry as
        // checked in the drawer.
        drawerList.setItemChecked(instanceCount, true);
        appContext = getApplicationContext();
        markerDb = new androidx.activity.result.LocalStore(this);
        distanceText = (TextView) findViewById(R.id.distance_value);
        statusText = (TextView) findViewById(R.id.status);
        // One handler (kind 6) serves all three buttons; it tells them apart by the clicked view.
        ClickHandler buttons = new ClickHandler(6, this);
        findViewById(R.id.removeDB).setOnClickListener(buttons);
        findViewById(R.id.start_tracking).setOnClickListener(buttons);
        findViewById(R.id.stop_tracking).setOnClickListener(buttons);
        ((RadioGroup) findViewById(R.id.travelMode)).setOnCheckedChangeListener(new TravelModeListener(this));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        googleMap = map;
        // Map taps go to LocationCallback kind 0, which may add to tappedPoints and trigger a
        // route.
        map.setOnMapClickListener(new LocationCallback(this, 0));
        Location last = null;
        try {
            last = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
        }
        new MapCallbacks(this).onSuccess(last);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (receiver == null) {
            // The receiver is created once and reused across pause and resume, so
            // unregisterReceiver in onPause always gets the same instance.
            receiver = new LocationResultReceiver(this);
        }
        // The action string matches the one RouteService broadcasts after storing each position,
        // so every stored point triggers a redraw while the screen is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.example.cardrivetracker.GPSService"));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering stops redraws while the activity is in the background.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
