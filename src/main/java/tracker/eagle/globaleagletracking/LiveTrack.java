/*
 * Shows a tracked vehicle live on a Google Map. onCreate binds the views, loads the default
 * ringtone, creates the broadcast receivers, starts GPSService with a 10 s interval, requests the
 * first batch of coordinates and asks for the map asynchronously; onMapReady stores the map. The
 * static drawRoute takes the activity and a LatLng path that runs parallel to points. It colours
 * the route by speed, totals its length, places, rotates and animates the vehicle marker, and
 * moves the camera. It needs map already set by onMapReady, and a non-null progressDialog while
 * loading is true. GPSService.running is shared between onCreate, startTracking and onStop, so the
 * service is started only once.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import alerts.AlertReceiver;

import androidx.appcompat.widget.m_2;
import androidx.fragment.app.FragmentActivity;

import callbacks.MapClickListener;


import com.google.android.gms.internal.ads.LocalStoreHelper;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;


import app.listeners.DeviceLocation;
import app.listeners.LatLngAnimationRunnable;
import app.listeners.LiveTrackReceiver;
import app.listeners.MapCallbacks;
import app.listeners.MarkerPoint;
import app.listeners.WebRequestTask;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.maps.android.SphericalUtil;

import util.UrlBuilder;

public class LiveTrack extends FragmentActivity implements OnMapReadyCallback {


    public String deviceId;
    public TextView lastTimeView;
    public TextView distanceView;
    public double totalDistance;
    public TextView speedView;
    public Resources resources;
    public ProgressDialog progressDialog;
    public Uri ringtoneUri;
    public Ringtone ringtone;
    /**
     * Raw list of DeviceLocation records, read by index alongside the path passed to drawRoute;
     * onCreate starts it empty, and its size is sent as the offset of the first coordinates
     * request.
     */
    public ArrayList points;
    public LiveTrackReceiver deviceReceiver;
    public final String tag = "";
    /**
     * Stays true until the first drawRoute closes the progress dialog, so the dialog is closed
     * only once.
     */
    public boolean loading = true;
    public boolean routeActive = false;
    /**
     * Static, so the last marker rotation carries over between drawRoute calls and is reused
     * whenever a new bearing can't be computed.
     */
    public static float currentBearing;
    public long lastUpdateTime = 0;
    public AlertReceiver alertReceiver;
    public static Context appContext;
    public GoogleMap map;
    /**
     * Read by drawRoute to choose whether the marker's info window is shown or hidden after each
     * redraw.
     */
    public static boolean followCamera = true;
    public Marker vehicleMarker;
    /**
     * Zoom used for the camera after each redraw; drawRoute either keeps a deeper zoom the user
     * chose or resets this to 15.
     */
    public float zoomLevel = 15;

    public void DirectionView(View view) {
        throw new NullPointerException();
    }

    /**
     * When on pause, unregister receiver
     */
    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceReceiver);
    }



    /**
     * When on resume, register receiver
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Receivers are created only when missing, so the ones made in onCreate are reused and
        // registering again after onPause doesn't create new objects.
        if (deviceReceiver == null) {
            deviceReceiver = new LiveTrackReceiver(this);
            alertReceiver = new AlertReceiver();
        }
        IntentFilter filter = new IntentFilter("com.example.cardrivetracker.GPSService");
        LocalBroadcastManager.getInstance(this).registerReceiver(deviceReceiver, filter);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * When on stop, unregister receivers and stop service
     */
    @Override
    public final void onStop() {
        // Clears the shared running flag before stopping the service, so a later onCreate or
        // startTracking sees the service as stopped and starts it again.
        Intent intent = new Intent(this, GPSService.class);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alertReceiver);
        Toast.makeText(getApplicationContext(),resources.getString(R.string.stopTracking), Toast.LENGTH_LONG).show();
        GPSService.running = false;
        stopService(intent);
        super.onStop();
    }

    /**
     * Resets the map by removing all markers and polylines. It starts GPSService only if the
     * static running flag is false, and it sets the flag before startService so a second call
     * can't start the service again.
     */
    public static void startTracking(LiveTrack liveTrack, GoogleMap map) {
        map.clear();
        //stop ringtone (getRingtone gives null where no ringtone is set)
        if (liveTrack.ringtone != null && liveTrack.ringtone.isPlaying()) {
            liveTrack.ringtone.stop();
        }
        //start the GPS service
        if (!GPSService.running) {
            Intent i = new Intent(liveTrack, GPSService.class);
            GPSService.running = true;
            Toast.makeText(liveTrack.getApplicationContext(), liveTrack.resources.getString(R.string.startTracking), Toast.LENGTH_LONG).show();
            liveTrack.startService(i);
        }
    }

    /**
     * Each element must be a DeviceLocation or the cast throws ClassCastException; the output
     * keeps the input order and is empty for an empty input.
     */
    public final List toLatLngList(List toTransform) {

        List toReturn = new ArrayList();

        for (DeviceLocation location : (List<DeviceLocation>) toTransform) {
            toReturn.add(new LatLng(location.latitude, location.longitude));
        }
        return toReturn;
    }

    /**
     * Angle in degrees from current to target; -360 when both points are equal
     */
    public final float bearing(LatLng current, LatLng target) {
        double lat = Math.abs(current.latitude - target.latitude);
        double lng = Math.abs(current.longitude - target.longitude);

        // With equal points lat and lng are both 0, so (0 - 0 + 360) % 360 - 360 = -360; callers
        // add 90 and test the result against -270.
        if (current.latitude == target.latitude && current.longitude == target.longitude)
            return ((float) lat - (float) lng + 360f) % 360f - 360f;

        // Each branch covers one quadrant, measured clockwise from north. For example, from (0,0)
        // to (1,1) lat = lng = 1 and atan(1) gives 45 degrees, and from (1,1) to (0,0) the third
        // branch gives 45 + 180 = 225.
        if (current.latitude < target.latitude && current.longitude < target.longitude)
            return (float) Math.toDegrees(Math.atan(lng / lat));

        if (current.latitude >= target.latitude && current.longitude < target.longitude)
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);

        if (current.latitude >= target.latitude && current.longitude >= target.longitude)
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);

        if ((current.latitude < target.latitude && current.longitude >= target.longitude))
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);

        return -1;
    }

    /**
     * Called when the map is ready
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Only stores the map and sets the click listener; nothing is drawn until drawRoute runs
        // with data.
        googleMap.setOnMapClickListener(new MapClickListener(27, this));
    }

    public static void drawRoute(final LiveTrack liveTrack, GoogleMap map, ArrayList path) {
        ArrayList<MarkerPoint> list = new ArrayList<>();
        int pointIndex = 0;
        BitmapDescriptor icon = null;
        for (Object point : path) {
            // points is read at the same index as path, so it must hold at least as many records
            // as path or get throws IndexOutOfBoundsException.
            final DeviceLocation track = (DeviceLocation) liveTrack.points.get(pointIndex);
            if (track.speed.equalsIgnoreCase("0") && track.ignition.equalsIgnoreCase("0")) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.cargreen);
            } else if (!track.speed.equalsIgnoreCase("0") && !track.ignition.equalsIgnoreCase("0") || !track.speed.equalsIgnoreCase("0") || track.ignition.equalsIgnoreCase("0")) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.car12);
            } else {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.carorange);
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // minutes since the previous point
            long difference = 0l;
            // A gap is computed only from the third point on; for the first two, or when either
            // timestamp fails to parse, the gap stays 0 and counts as under a minute.
            if (liveTrack.points != null && pointIndex > 1) {
                try {
                    Date d1 = dateFormat.parse(((DeviceLocation) liveTrack.points.get(pointIndex - 1)).dateTime);
                    Date d2 = dateFormat.parse(track.dateTime);
                    difference = (d2.getTime() - d1.getTime()) / 1000L / 60L;
                } catch (Exception e) {
                    difference = 0l;
                }
            }

            MarkerPoint markerPoint = null;
            if (track.speed != null && !track.speed.equals("") && pointIndex > 1) {
                // A non-numeric speed makes parseInt throw NumberFormatException, which isn't
                // caught here. Each band needs a gap under one minute. For example, speed 75 with
                // a 0-minute gap gives green, while any speed with a gap of 1 minute or more gives
                // black. From the third point on, the colour is paired with the previous path
                // position.
                if (Integer.parseInt(track.speed) >= 0 && Integer.parseInt(track.speed) <= 30 && difference < 1) {
                    markerPoint = new MarkerPoint((LatLng) path.get(pointIndex - 1), Color.parseColor("#18407c"));
                } else if (Integer.parseInt(track.speed) > 30 && Integer.parseInt(track.speed) <= 60 && difference < 1) {
                    markerPoint = new MarkerPoint((LatLng) path.get(pointIndex - 1), Color.GRAY);
                } else if (Integer.parseInt(track.speed) > 60 && Integer.parseInt(track.speed) <= 80 && difference < 1) {
                    markerPoint = new MarkerPoint((LatLng) path.get(pointIndex - 1), Color.GREEN);
                } else if (Integer.parseInt(track.speed) > 80 && Integer.parseInt(track.speed) <= 100 && difference < 1) {
                    markerPoint = new MarkerPoint((LatLng) path.get(pointIndex - 1), Color.CYAN);
                } else if (Integer.parseInt(track.speed) > 100 && Integer.parseInt(track.speed) <= 120 && difference < 1) {
                    markerPoint = new MarkerPoint((LatLng) path.get(pointIndex - 1), Color.parseColor("#800080"));
                } else if (Integer.parseInt(track.speed) > 120 && difference < 1) {
                    markerPoint = new MarkerPoint((LatLng) path.get(pointIndex - 1), Color.RED);
                } else {
                    markerPoint = new MarkerPoint((LatLng) path.get(pointIndex - 1), Color.parseColor("#000000"));
                }
            } else {
                // Points without a speed, and the first two points, always get the dark blue
                // colour at their own position.
                markerPoint = new MarkerPoint((LatLng) point, Color.parseColor("#18407c"));
            }

            list.add(markerPoint);
            pointIndex++;
        }

        PatternItem green = new PatternItem(0);
        PatternItem red = new PatternItem(0);
        ArrayList<PatternItem> orangePatternList = new ArrayList<PatternItem>();
        ArrayList<LatLng> allSegments = new ArrayList<LatLng>();


        int color = Color.parseColor("#000000");

        // Every element of path must be a LatLng, or this cast throws ClassCastException.
        for (LatLng latLng : (ArrayList<LatLng>) path) {
            allSegments.add(latLng);
        }
        double distance = 0.0;
        liveTrack.totalDistance = 0.0;
        if (allSegments.size() >= 1) {

            if (allSegments.size() > 0) {
                // one polyline per run of equally coloured points
                MarkerPoint first = list.get(0);
                int previousColor = first.index;
                ArrayList<LatLng> subRoute = new ArrayList<LatLng>();
                // The first position is added again at i = 0; the repeat adds no length, because
                // the distance between equal points is zero.
                subRoute.add(first.position);
                for (int i = 0; i < list.size(); i++) {
                    MarkerPoint record = list.get(i);
                    int currentColor = record.index;
                    LatLng currentLatlng = list.get(i).position;
                    subRoute.add(currentLatlng);
                    // On a colour change the finished run ends with the current point and the next
                    // run starts with it, so adjacent polylines share an endpoint and the line has
                    // no gaps. The run is drawn in the previous colour.
                    if (currentColor != previousColor) {
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.addAll(subRoute);
                        polylineOptions.color = previousColor;
                        polylineOptions.width = 6;
                        Polyline polyline = liveTrack.map.addPolyline(polylineOptions);
                        polyline.setClickable(true);
                        subRoute.clear();
                        subRoute.add(currentLatlng);
                        distance += SphericalUtil.computeLength(polyline.getPoints());
                        previousColor = list.get(i).index;
                    }
                }
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.addAll(subRoute);
                polylineOptions.color = previousColor;
                polylineOptions.width = 6;
                // The last run is always drawn after the loop, so a route whose points all have
                // one colour becomes a single polyline.
                distance += SphericalUtil.computeLength(liveTrack.map.addPolyline(polylineOptions).getPoints());
            }
        }
        liveTrack.totalDistance = distance;
        // Lengths from SphericalUtil are in metres. For example, 12345.6 m gives 12.3456 km, which
        // formats as "12.35", followed by the localised km label.
        liveTrack.distanceView.setText(new DecimalFormat("##.##").format(distance / 1000) + " " + liveTrack.resources.getString(R.string.Km));

        Geocoder geocoder = new Geocoder(liveTrack, Locale.getDefault());

        // The dialog is closed only on the first redraw after loading, and the flag is then
        // cleared so later updates skip this step.
        if (liveTrack.loading) {
            if (liveTrack.progressDialog.isShowing()) {
                liveTrack.progressDialog.cancel();
                liveTrack.progressDialog.dismiss();
            } else {
                if (liveTrack.progressDialog != null)
                    liveTrack.progressDialog.dismiss();

                liveTrack.progressDialog.cancel();
            }
            liveTrack.loading = false;
        }

        List<Address> addresses = null;
        try {
            // Only the last path point is reverse-geocoded. An IOException leaves addresses null,
            // and then cityName stays null.
            addresses = geocoder.getFromLocation(((LatLng) path.get(path.size() - 1)).latitude, ((LatLng) path.get(path.size() - 1)).longitude, 1);
        } catch (IOException ignored) {
        }
        String cityName = null;
        if (addresses != null) {
            if (addresses.size() > 0) {
                cityName = addresses.get(0).getAddressLine(0);
            }
        }
        if (path.size() > 1) {
            MarkerOptions vehicleMarkerOptions = new MarkerOptions();
            vehicleMarkerOptions.position((LatLng) UrlBuilder.elementAt(path, 1));
            // The title joins the current speed and last-time texts, and the snippet reuses the
            // distance text set just above.
            vehicleMarkerOptions.title = liveTrack.speedView.getText().toString() + " " + liveTrack.lastTimeView.getText().toString();
            vehicleMarkerOptions.snippet = liveTrack.distanceView.getText().toString();
            liveTrack.vehicleMarker = liveTrack.map.addMarker(vehicleMarkerOptions);

            // -270 means bearing() got two equal points
            if (liveTrack.bearing(liveTrack.vehicleMarker.getPosition(), new LatLng(((LatLng) UrlBuilder.elementAt(path, 1)).latitude, ((LatLng) UrlBuilder.elementAt(path, 1)).longitude)) + 90 != -270) {
                // The rotation is applied only when bearing didn't return its equal-points value;
                // otherwise the previous currentBearing is kept.
                currentBearing = liveTrack.bearing(liveTrack.vehicleMarker.getPosition(), new LatLng(((LatLng) UrlBuilder.elementAt(path, 1)).latitude, ((LatLng) UrlBuilder.elementAt(path, 1)).longitude)) + 90;
                liveTrack.vehicleMarker.setRotation(currentBearing);
            }
        } else {
            MarkerOptions vehicleMarkerOptions = new MarkerOptions();
            vehicleMarkerOptions.position((LatLng) UrlBuilder.elementAt(path, 1));
            vehicleMarkerOptions.title = liveTrack.speedView.getText().toString() + " " + liveTrack.lastTimeView.getText().toString();
            vehicleMarkerOptions.snippet = liveTrack.distanceView.getText().toString();
            liveTrack.vehicleMarker = liveTrack.map.addMarker(vehicleMarkerOptions);
            liveTrack.vehicleMarker.setRotation(currentBearing);
        }
        liveTrack.vehicleMarker.setRotation(currentBearing);
        liveTrack.vehicleMarker.refresh();
        liveTrack.vehicleMarker.setIcon(icon);

        if (followCamera) {
            liveTrack.vehicleMarker.showInfoWindow();
        } else {
            liveTrack.vehicleMarker.hideInfoWindow();
        }

        liveTrack.map.setOnInfoWindowClickListener(new MapCallbacks(liveTrack));
        liveTrack.map.setOnMarkerClickListener(new m_2(29, liveTrack));

        if (liveTrack.points.size() > 1) {
            // The loop starts at the last index, so it runs exactly once and handles only the move
            // from the second-to-last to the last point.
            for (int current = liveTrack.points.size() - 1; current < liveTrack.points.size(); current++) {

                List points = liveTrack.toLatLngList(liveTrack.points);

                Marker myMarker = liveTrack.vehicleMarker;
                if (liveTrack.bearing(liveTrack.vehicleMarker.getPosition(), new LatLng(((LatLng) points.get(current - 1)).latitude, ((LatLng) points.get(current - 1)).longitude)) + 90 != -270) {
                    // Here 90 is subtracted, unlike the +90 used when the marker is placed; the
                    // -270 test is the same equal-points check.
                    currentBearing = liveTrack.bearing(liveTrack.vehicleMarker.getPosition(), new LatLng(((LatLng) points.get(current - 1)).latitude, ((LatLng) points.get(current - 1)).longitude)) - 90;
                    liveTrack.vehicleMarker.setRotation(currentBearing);
                }
                liveTrack.vehicleMarker.setRotation(currentBearing);
                final Handler handler = new Handler();

                // animate the marker between the last two coordinates
                final long start = SystemClock.uptimeMillis();
                final LinearInterpolator interpolator = new LinearInterpolator();
                final LatLng endLatLng = new LatLng(((LatLng) points.get(current)).latitude, ((LatLng) points.get(current)).longitude);
                final LatLng startLatLng = new LatLng(((LatLng) points.get(current - 1)).latitude, ((LatLng) points.get(current - 1)).longitude);
                final Marker marker = myMarker;

                // The runnable gets the start time, interpolator, both end points, the marker and
                // this handler; the handler runs on the thread that creates it.
                handler.post(new LatLngAnimationRunnable(start, interpolator, endLatLng, startLatLng, marker, handler, 0));
            }
        }


        // A deeper zoom set by the user is kept; any equal or shallower zoom resets the level to
        // 15.
        if (liveTrack.zoomLevel < liveTrack.map.getCameraPosition().zoom) {
            liveTrack.zoomLevel = liveTrack.map.getCameraPosition().zoom;
        } else {
            liveTrack.zoomLevel = 15;
        }
        // The camera is built with tilt 40 and bearing 90 at the chosen zoom; moveCamera centres
        // it at once, and animateCamera then moves it to the full position.
        CameraPosition cameraPosition = new CameraPosition(new LatLng(((LatLng) UrlBuilder.elementAt(path, 1)).latitude, ((LatLng) UrlBuilder.elementAt(path, 1)).longitude), liveTrack.zoomLevel, 40, 90);
        liveTrack.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(((LatLng) UrlBuilder.elementAt(path, 1)).latitude, ((LatLng) UrlBuilder.elementAt(path, 1)).longitude)));
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }




    /**
     * Called when the activity is created
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set view
        setContentView(R.layout.activity_liketrack);
        points = new ArrayList();
        resources = getApplicationContext().getResources();

        // Set up drivers view
        deviceId = getIntent().getExtras().getString("deviceId");
        distanceView = (TextView) findViewById(R.id.distance_value);
        speedView = (TextView) findViewById(R.id.Speed);
        lastTimeView = (TextView) findViewById(R.id.lastTime);
        ((UserVo) getApplicationContext()).deviceId = deviceId;

        RingtoneManager.getRingtone(LiveTrack.this, Settings.System.DEFAULT_RINGTONE_URI);
        ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(getBaseContext().getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
        // ringtone can be null when no default ringtone exists, which is why startTracking checks
        // it before stopping.
        ringtone = RingtoneManager.getRingtone(getBaseContext(), ringtoneUri);


        appContext = getApplicationContext();
        new LocalStoreHelper(this, 0);

        deviceReceiver = new LiveTrackReceiver(this);
        alertReceiver = new AlertReceiver();
        // Find fragment by id
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        Intent intent = new Intent(this, GPSService.class);
        // The flag is set before the service starts, so a startTracking call from elsewhere won't
        // start it a second time.
        GPSService.running = true;
        GPSService.intervalMs = 10000;
        Toast.makeText(getApplicationContext(), resources.getString(R.string.startTracking), Toast.LENGTH_LONG).show();
        startService(intent);
        resources = getApplicationContext().getResources();
        // The offset is points.size(), which is 0 here because points was just created, so this
        // fetches the first 10 coordinates.
        String[] urls = new String[]{"http://203.0.113.10/html/getCoordinates.php?deviceId=" + deviceId + "&tDate=" + "" + "&limit=" + "10" + "&offset=" + points.size()};
        new WebRequestTask(this).execute(urls);
        new ArrayList();

        ActionBar ab = getActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        ab.setDisplayShowHomeEnabled(false);
        ab.setTitle(" " + resources.getString(R.string.liveTrack));
        ab.show();
    }

}
