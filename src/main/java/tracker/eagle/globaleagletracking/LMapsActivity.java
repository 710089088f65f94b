/*
 * Traces the device's route on a map. onCreate identifies the device, asks the server for its
 * track through WebRequestTask, prepares a red polyline and requests the map. onMapReady then
 * registers MineTrackLocationCallback for high-accuracy fused location updates. updateRoute
 * appends points to the shared polylineOptions, redraws the route, moves the camera and shows the
 * length in kilometres. postLocation sends the stored coordinates as JSON, and
 * removeLocationUpdates detaches the callback on pause, stop and destroy. Permission code 1 (fine
 * location) and 1010 (phone state) resume the matching step in onRequestPermissionsResult.
 */
package tracker.eagle.globaleagletracking;

import android.Manifest;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.WorkSource;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.activity.MessageHelpers;
import androidx.appcompat.widget.m_2;

import com.google.android.gms.internal.ads.s10;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.common.internal.Preconditions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;



import util.UrlBuilder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.json.JSONObject;

import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.maps.android.SphericalUtil;


import app.listeners.MineTrackLocationCallback;
import app.listeners.LocationSettingsDialogListener;
import app.listeners.NavigationDrawerActivity;
import app.listeners.WebRequestTask;

public class LMapsActivity extends NavigationDrawerActivity implements OnMapReadyCallback {

    public GoogleMap map;
    public LocationRequest locationRequest;
    public PolylineOptions polylineOptions;
    public Location lastLocation;

    /**
     * postLocation sends latitude, longitude, deviceTime and altitude exactly as they stand. All
     * start at 0, so a post made before they are assigned sends zeros.
     */
    public double latitude = 0, longitude = 0, bearing = 0;
    public long deviceTime = 0;
    public double distanceTravelled = 0.0;
    public double altitude = 0;

    public TextView distanceView;
    public String deviceId;
    public TextView deviceIdView;
    /**
     * Zoom level that updateRoute uses for every camera move to the newest point.
     */
    public float zoomLevel = 15f;
    public boolean followCamera = false;

    /**
     * Set in onCreate, which finishes before the map callback runs. This one object is both
     * registered in onMapReady and used as the key in removeLocationUpdates.
     */
    public MineTrackLocationCallback locationHelper;
    public TextView speedView;

    /* Called when the activity is first created. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Fault barrier: wraps setup so a failure is reported instead of
        // terminating the process.
        try {
            // super.onCreate also sits inside the barrier, so a failure there is shown as a toast
            // rather than rethrown.
            super.onCreate(savedInstanceState);
            getLayoutInflater().inflate(R.layout.activity_lmap, contentFrame);
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Setup goes on whichever way this check turns out. The dialog is shown while the rest
            // of the screen is still being built.
            if (gpsEnabled || networkEnabled) {
                // Location services are enabled
            } else {
                showLocationDialog();
            }

            // Initialize UI components
            speedView = (TextView) findViewById(R.id.Speed);
            distanceView = (TextView) findViewById(R.id.distance_value);
            deviceIdView = (TextView) findViewById(R.id.deviceId);

            UserVo globalVar = (UserVo) getApplicationContext();

            // getDeviceImei returns null while READ_PHONE_STATE is not granted, so the first
            // request then carries the text "null" as deviceId. The 1010 permission result repeats
            // the lookup and the request with the real id.
            try {
                // Initialize deviceId
                deviceId = getDeviceImei();
                deviceIdView.setText(deviceId);

                String urlString = "http://203.0.113.10/html/getUserMineTrack.php?deviceId=" + deviceId;

                String[] webUrls = new String[1];
                webUrls[0] = urlString;

                // Execute the task
                WebRequestTask task = new WebRequestTask(this);
                task.execute(webUrls);
            } catch (Exception ex) {
                // Popup Exception Error...
                Toast.makeText(
                        getApplicationContext(),
                        " Exception in Service... ",
                        Toast.LENGTH_SHORT).show();
            }

            new Geocoder(this);

            // Initialize polylineOptions
            polylineOptions = new PolylineOptions();
            // Red, 5 px wide. Every polyline that updateRoute draws reuses this one options
            // object, so these settings apply to all of them.
            polylineOptions.color = Color.RED;
            polylineOptions.width = 5f;

            // Without fine location the map is not requested here. Code 1 brings the flow back
            // through onRequestPermissionsResult, which requests the map once permission is
            // granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                mapFragment.getMapAsync(this);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }

            try {
                // If this throws, locationHelper stays null, and removeLocationUpdates then
                // rejects it with a NullPointerException.
                locationHelper = new MineTrackLocationCallback(this);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }

            ActionBar actionBar = getActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setTitle(" Mine Track");
            actionBar.show();

        } catch (Exception e) {
            Context applicationContext = getApplicationContext();
            MessageHelpers.toastError(e, new StringBuilder(" onCreate... "), applicationContext, 0);
        }
    }

    // Called once the map is ready; starts location updates.
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stored for updateRoute, which skips drawing while map is still null.
        map = googleMap;
        // Everything below needs fine location. Without it the map is kept but gets no location
        // layer, click listener or updates.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);

            map.setOnMapClickListener(new m_2(28, this));

            try {

                // These constructor values are only a starting point: the setters that follow
                // replace the interval, fastest interval and priority.
                locationRequest = new LocationRequest(
                        102,
                        60 * 60 * 1000L,
                        10 * 60 * 1000L,
                        0L,
                        Long.MAX_VALUE,
                        Long.MAX_VALUE,
                        Integer.MAX_VALUE,
                        0.0f,
                        true,
                        60 * 60 * 1000L,
                        0,
                        0,
                        null,
                        false,
                        new WorkSource(),
                        null
                );

                // Updates are requested about every 1 s and accepted as often as every 500 ms when
                // other requests produce them sooner.
                locationRequest.setInterval(1000L);
                locationRequest.setFastestInterval(500L);

                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    Api api = LocationServices.API;
                    // locationHelper receives each fix, and the same object later serves as the
                    // key for removal.
                    new FusedLocationProviderClient(this).requestLocationUpdates(locationRequest, locationHelper);
                }

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Code 1 is the fine-location request from onCreate and retries the map request. Code 1010 is
     * the phone-state request from getDeviceImei and reruns the device id lookup and the track
     * request. A denied or empty result changes nothing.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                mapFragment.getMapAsync(this);
            }
        } else if (requestCode == 1010 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            deviceId = getDeviceImei();
            deviceIdView.setText(deviceId);
            new WebRequestTask(this).execute(new String[]{"http://203.0.113.10/html/getUserMineTrack.php?deviceId=" + deviceId});
        }
    }

    /**
     * Reads lines until the end of the stream and joins them with UrlBuilder.concat; readLine
     * drops the line terminators. An empty stream gives an empty string. The stream is closed only
     * after a complete read.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String response = "";
        while ((line = bufferedReader.readLine()) != null) {
            response = UrlBuilder.concat(response, line);
        }
        inputStream.close();
        return response;
    }

    /**
     * Posts the current latitude, longitude, deviceId, deviceTime and altitude as one JSON object
     * and returns the response body. This is blocking network I/O, so it must run off the main
     * thread; there Android's NetworkOnMainThreadException would come back wrapped as
     * "General---". Every failure reaches the caller as an unchecked RuntimeException whose
     * message starts with IO---, nullpointer--- or General---.
     */
    public final String postLocation(String webUrl) {
        String response = "";
        try {
            URL targetUrl = new URL(webUrl);
            HttpURLConnection client = (HttpURLConnection) targetUrl.openConnection();
            client.setDoOutput(true);
            // Both timeouts are 15000 ms, so a stalled connect or read fails after about 15 s.
            client.setReadTimeout(15000);
            client.setConnectTimeout(15000);
            client.setDoInput(true);
            client.setDoOutput(true);
            client.setRequestMethod("POST");
            client.setRequestProperty("Content-Type", "application/json");
            client.setRequestProperty("Accept", "application/json");
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(client.getOutputStream(), "UTF-8"));
            JSONObject postData = new JSONObject();
            postData.put("Latitude", latitude);
            postData.put("Longitude", longitude);
            postData.put("DeviceId", deviceId);
            // Speed is always sent as 0.0, whatever speed the device reports.
            postData.put("Speed", 0.0);
            postData.put("DeviceTime", deviceTime);
            // Keys are sent exactly as written, so the receiving side gets "altitude" in lower
            // case while the other keys are capitalized.
            postData.put("altitude", altitude);
            writer.write(postData.toString());
            writer.close();
            // A non-success HTTP status makes getInputStream throw an IOException, which is
            // reported with the IO--- prefix.
            InputStream inputStream = client.getInputStream();
            if (null != inputStream) {
                response = readStream(inputStream);
            } else {
                response = "Did not work!";
            }
        } catch (IOException io) {
            throw new RuntimeException("IO--- " + io.getMessage(), io);
        } catch (NullPointerException np) {
            throw new RuntimeException("nullpointer--- " + np.getMessage(), np);
        } catch (Exception e) {
            throw new RuntimeException("General--- " + e.getMessage(), e);
        }
        return response;
    }

    /**
     * Static so that a callback can pass the activity in. It must run on the main thread, because
     * it shows a toast and touches the map and views.
     */
    public static void updateRoute(LMapsActivity activity, Location location) {
        try {
            // The count is taken before this fix is added: with 3 stored points the toast reads 3,
            // and the list then grows to 4.
            Toast.makeText(
                    activity.getApplicationContext(),
                    " update poly... " + activity.polylineOptions.points.size(),
                    Toast.LENGTH_SHORT).show();

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            Preconditions.checkNotNull(activity.polylineOptions.points, "point must not be null.");
            // Points are kept even while map is null, so the first polyline drawn already includes
            // fixes that arrived before the map was ready.
            activity.polylineOptions.points.add(latLng);

            if (activity.map != null) {
                // Each call adds a new polyline built from all points so far. Earlier ones are not
                // removed here, so they stack underneath.
                activity.map.addPolyline(activity.polylineOptions);

                activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, activity.zoomLevel));

                // computeLength returns metres along the path. Dividing by 1000 and formatting
                // with at most two decimals turns 1234.5 m into 1.23.
                double distance = SphericalUtil.computeLength(activity.polylineOptions.points);
                distance /= 1000;
                activity.distanceView.setText("Total Route : " + new DecimalFormat("##.##").format(distance));
            }
        } catch (Exception ex) {
            // Any failure, such as a null distanceView, is shown as an error toast, and the update
            // stops at the failing step.
            Context applicationContext = activity.getApplicationContext();
            MessageHelpers.toastError(ex, new StringBuilder("Exception In Poly ... "), applicationContext, 0);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available. Otherwise it also shows a toast, so it must be called on the main thread.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            isAvailable = true;
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return isAvailable;
    }

    /**
     * Returns null right away whenever READ_PHONE_STATE is missing: it only starts the permission
     * request with code 1010, and onRequestPermissionsResult calls it again once permission is
     * granted. From Android O on it uses getImei, and before that getDeviceId.
     */
    public final String getDeviceImei() {
        String deviceId = null;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ContextCompat.checkSelfPermission(LMapsActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1010);
            } else {
                if (telephonyManager != null) {
                    try {
                        // On newer Android releases getImei throws SecurityException for ordinary
                        // apps, so there the fallback below is the usual path.
                        deviceId = telephonyManager.getImei();
                    } catch (Exception e) {
                        // Fall back to ANDROID_ID when the IMEI is not accessible.
                        deviceId = Settings.Secure.getString(
                                getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                } else {
                    deviceId = null;
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1010);
            } else {
                if (telephonyManager != null) {
                    // Below Android O there is no fallback, so an exception thrown here goes
                    // straight to the caller.
                    deviceId = telephonyManager.getDeviceId();
                } else {
                    deviceId = null;
                }
            }
        }
        return deviceId;
    }

    public final void showLocationDialog() {
        // Both buttons use LocationSettingsDialogListener, told apart by the second argument: 1
        // for Settings, 0 for Cancel.
        new AlertDialog.Builder(this)
                .setTitle("Enable Location")
                .setMessage("Location services are disabled. Please enable them to use this feature.")
                .setPositiveButton("Settings", new LocationSettingsDialogListener(this, 1))
                .setNegativeButton("Cancel", new LocationSettingsDialogListener(this, 0))
                .create()
                .show();
    }

    // Unregisters the location callback from the fused location client.
    public final void removeLocationUpdates() {
        Api api = LocationServices.API;
        GoogleApi client = new FusedLocationProviderClient(this);
        MineTrackLocationCallback listener = locationHelper;
        String simpleName = MineTrackLocationCallback.class.getSimpleName();
        // locationHelper is null when its construction failed in onCreate, and the removal then
        // stops here.
        if (listener == null) {
            throw new NullPointerException("Listener must not be null");
        }
        if (TextUtils.isEmpty(simpleName)) {
            throw new IllegalArgumentException("Listener type must not be empty");
        }
        // The key pairs the listener object with its class's simple name. Runnable::run as the
        // executor runs the continuation directly on the thread that completes the task.
        client.doUnregisterEventListener(new ListenerHolder.ListenerKey(listener, simpleName), 2418).continueWith(Runnable::run, s10.o);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here code 1 is an activity result, unrelated to permission code 1. String.valueOf turns
        // a null data intent into the text "null".
        if (requestCode == 1) {
            Toast.makeText(
                    getApplicationContext(),
                    String.valueOf(data) + "-----------data-",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after each of pause, stop and destroy, so one teardown unregisters up to three
        // times, each time with a fresh client.
        removeLocationUpdates();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // From here on no location updates arrive until onMapReady registers the callback again.
        removeLocationUpdates();
    }

    @Override
    public final void onStop() {
        super.onStop();
        removeLocationUpdates();
    }
}
