/*
 * Draws vehicle groups on a Google map and runs ConvoyService from onCreate until onStop or
 * onDestroy. onCreate fills the multi-select spinner with the application's vehicle names, starts
 * the service, registers convoyReceiver for its broadcasts and asks for the map, which onMapReady
 * stores in map. updateMap draws, for each group, a coloured polyline through that vehicle's
 * entries in allVehicles. It also adds a marker drawn from the group's state in vehicleStates,
 * turned by a heading kept in the static bearings array, and moves the camera once.
 * highlightNearby rings area centres and marks the ones that convoy points reach, while the
 * lifecycle methods unregister the receiver and stop the service.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.listeners.DeviceLocation;
import app.listeners.DeviceRecord;
import app.listeners.LatLngAnimationRunnable;
import app.listeners.LocalResultReceiver2;
import app.listeners.LocationCallback;
import app.listeners.MapCallbacks;
import app.listeners.NavigationCallback;
import app.listeners.NavigationDrawerActivity;
import app.listeners.SelectionListener;

import com.google.android.gms.internal.ads.da;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import o3.r_2;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;

import model.DeviceGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MultiCheckBox extends NavigationDrawerActivity implements SelectionListener, OnMapReadyCallback {

    /**
     * Null until onMapReady runs; updateMap and highlightNearby draw on it, so both need the map
     * to be ready first.
     */
    public GoogleMap map;
    /**
     * Overwritten by every addMarker call in updateMap and highlightNearby, so it holds only the
     * most recently added marker.
     */
    public Marker marker;
    /**
     * When false, updateMap hides the info window of each marker it adds; being static, it is
     * shared by every instance.
     */
    public static boolean autoFocus = true;
    /**
     * Last heading per group index. onCreate gives it a slot per spinner item, so every group that
     * can be picked has one.
     */
    public static float[] bearings;

    public TextView lastTimeView;
    public TextView speedView;
    public boolean ready = true;

    public DeviceGroup[] convoyGroups;

    public LocalResultReceiver2 convoyReceiver;

    public Resources resources;
    /**
     * Must be set before the first updateMap call while dialogPending is true, because updateMap
     * reads it there without a null check.
     */
    public ProgressDialog progressDialog;

    public Circle circle;
    public List deviceList;
    public ArrayList allVehicles;
    public int zoom = 15;
    /**
     * When set, updateMap aims the camera here instead of at the group's newest location.
     */
    public LatLng lastPosition;
    public boolean enabled = true;
    /**
     * Lets updateMap close progressDialog on the first group it handles; updateMap then clears it.
     */
    public boolean dialogPending = true;
    /**
     * Lets updateMap move the camera for the first group of the first call only; nothing in this
     * class sets it back to true.
     */
    public boolean cameraPending = true;
    public String status = "";
    public final ArrayList selectedNames = new ArrayList();

    /**
     * Holds at most two snapshots of currentPath, oldest first; updateMap compares entry i of each
     * to get group i's heading.
     */
    public final ArrayList pathHistory = new ArrayList();

    public ArrayList currentPath = new ArrayList();
    public List vehicleInfos;
    public ArrayList routes;
    /**
     * Read by updateMap at group index i, so it must hold a DeviceRecord for every group passed
     * in.
     */
    public List vehicleStates = new ArrayList();
    public final HashMap colorByIndex = new HashMap();

    /**
     * For group i it uses vehicleStates.get(i), bearings[i], colour i modulo the colour count and
     * entry i of both pathHistory snapshots, so all of these must line up with the groups array.
     * It adds new polylines and markers without removing earlier ones. It must run on a thread
     * with a Looper, because it creates a Handler with the no-argument constructor.
     */
    public static void updateMap(MultiCheckBox box, GoogleMap googleMap, DeviceGroup[] groups) {
        int color = Color.parseColor("#006400");// default color

        // Keeps pathHistory at two entries: once it holds two, the oldest is dropped before
        // currentPath is added, so the sizes over calls go 1, 2, 2 and so on.
        if (box.pathHistory.size() > 0){
            if (box.pathHistory.size() == 2){
                box.pathHistory.remove(0);
            }
        }
        // Adds the currentPath list itself, not a copy, so two snapshots taken without currentPath
        // being replaced in between are the same list; the heading from them is then the -360
        // case, which leaves bearings[i] unchanged.
        box.pathHistory.add(box.currentPath);


        // Declared outside the loop, so a group whose status matches none of the icon cases below
        // reuses the previous group's car image, and color works the same way.
        Bitmap bitmap = null;

        for (int i = 0; i < groups.length; ++i) {
            String vehicleNo = groups[i].vehicleNo;

            // Empty when no location matches vehicleNo; the marker code below reads the last
            // entry, so each group needs at least one location.
            ArrayList locations = box.vehiclesByNumber(vehicleNo);

            List positions = box.toLatLngs(locations);
            PolylineOptions options = new PolylineOptions();
            options.width = 7.0F;
            options.color = (Integer) box.colorByIndex.get(i % box.colorByIndex.size());
            options.geodesic = true;
            options.addAll((ArrayList) positions);
            googleMap.addPolyline(options);


            DeviceRecord record = (DeviceRecord) box.vehicleStates.get(i);

            if (box.dialogPending) {
                if (box.progressDialog.isShowing()) {
                    box.progressDialog.cancel();
                    box.progressDialog.dismiss();
                } else {
                    if (box.progressDialog != null)
                        box.progressDialog.dismiss();

                    box.progressDialog.cancel();
                }

                box.dialogPending = false;
            }

            MarkerOptions markerOptions;
            // Both branches place the marker at the newest location and label it with its speed,
            // date and vehicle number; only this branch can update the stored heading.
            if (positions.size() > 1){
                markerOptions = new MarkerOptions();
                markerOptions.position((LatLng) positions.get(positions.size()-1));
                markerOptions.title = "Speed: "+ ((DeviceLocation)locations.get(locations.size()-1)).speed +" Date: "+ ((DeviceLocation)locations.get(locations.size()-1)).dateTime;
                markerOptions.snippet = "Vehicle No:  "+  ((DeviceLocation)locations.get(locations.size()-1)).vehicleNo;

                // bearingBetween returns -360 only for two equal points
                if (box.pathHistory.size() > 1)
                    if (box.bearingBetween(new LatLng(
                                    ((DeviceLocation) ((List) box.pathHistory.get(0)).get(i)).latitude,
                                    ((DeviceLocation) ((List) box.pathHistory.get(0)).get(i)).longitude),
                            new LatLng(
                                    ((DeviceLocation) ((List) box.pathHistory.get(1)).get(i)).latitude,
                                    ((DeviceLocation) ((List) box.pathHistory.get(1)).get(i)).longitude)
                    ) + 90f != -270f)
                        if (box.pathHistory.size() > 1)
                            bearings[i] = box.bearingBetween(new LatLng(
                                            ((DeviceLocation) ((List) box.pathHistory.get(0)).get(i)).latitude,
                                            ((DeviceLocation) ((List) box.pathHistory.get(0)).get(i)).longitude),
                                    new LatLng(
                                            ((DeviceLocation) ((List) box.pathHistory.get(1)).get(i)).latitude,
                                            ((DeviceLocation) ((List) box.pathHistory.get(1)).get(i)).longitude)
                            ) + 90f;
                        else {
                            bearings[i] = 0;
                            box.marker.setRotation(0f);
                        }



            }
            else {
                markerOptions = new MarkerOptions();
                markerOptions.position((LatLng) positions.get(positions.size() - 1));
                markerOptions.title = "Speed: "+ ((DeviceLocation)locations.get(locations.size()-1)).speed +" Date: "+ ((DeviceLocation)locations.get(locations.size()-1)).dateTime;
                markerOptions.snippet = "Vehicle No:  "+  ((DeviceLocation)locations.get(locations.size()-1)).vehicleNo;
            }
            //Marker icon
            if (record.status.equalsIgnoreCase("Online") && !record.motionState.equalsIgnoreCase("Moving") && !record.motionState.equalsIgnoreCase("Static")) {
                // Online but neither Moving nor Static gives the green car with a dark green
                // label. The next branches give black for Online and Moving, orange for Online and
                // Static, and red for Offline, all compared ignoring case.
                bitmap = BitmapFactory.decodeResource(box.getResources(), R.drawable.cargreen);
                color = Color.parseColor("#006400");
            } else if (record.status.equalsIgnoreCase("Online") && record.motionState.equalsIgnoreCase("Moving")) {
                bitmap = BitmapFactory.decodeResource(box.getResources(), R.drawable.car12);
                color = Color.BLACK;
            } else if (record.status.equalsIgnoreCase("Online") && record.motionState.equalsIgnoreCase("Static")) {
                bitmap = BitmapFactory.decodeResource(box.getResources(), R.drawable.carorange);
                color = Color.parseColor("#FFA500");
            } else if (record.status.equalsIgnoreCase("Offline")) {
                bitmap = BitmapFactory.decodeResource(box.getResources(), R.drawable.carred);
                color = Color.RED;
            }

            // A transparent 70 by 70 canvas; only its top strip is filled below.
            Bitmap mutableBitmap = Bitmap.createBitmap(70, 70, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mutableBitmap);
            canvas.drawBitmap(mutableBitmap, 50, 50, null);
            Paint paint = new TextPaint();
            paint.setAntiAlias(true);
            paint.setTextSize(16);

            Paint textPaint = new Paint();
            textPaint.setTextSize(14);
            textPaint.setColor(Color.WHITE);
            Paint rectPaint = new Paint();
            rectPaint.setColor(color);
            // Spans the full width and the top 70 - 50 = 20 pixels, a label strip in the status
            // colour; the vehicle number is drawn in white with its baseline at y = 14 inside it.
            Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight()-50);
            canvas.drawRect(rect, rectPaint);
            canvas.drawText(record.vehicleNo, 0f, 14f, textPaint);

            // Copies the label layer into a fresh bitmap of the same size and config, then draws
            // the car image at (19, 20), just below the 20 pixel strip.
            Bitmap finalBmp = Bitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap.getHeight(), mutableBitmap.getConfig());
            Canvas finalCanvas = new Canvas(finalBmp);
            finalCanvas.drawBitmap(mutableBitmap, 0, 0, null);
            finalCanvas.drawBitmap(bitmap, 19, 20, null);
            markerOptions.icon = BitmapDescriptorFactory.fromBitmap(finalBmp);


            //adding marker
            box.marker = box.map.addMarker(markerOptions);
            box.marker.setTag(box.marker.getPosition());

            if (!autoFocus) {
                box.marker.hideInfoWindow();
            }
            // Set on the same map for each group, so the listener made for the last group is the
            // one left in place.
            box.map.setOnInfoWindowClickListener(new NavigationCallback(box));

            GoogleMap currentMap = box.map;
            MapCallbacks mapCallbacks = new MapCallbacks(box);
            // Passes mapCallbacks, wrapped in r_2, to the map's delegate in a parcel sent with
            // code 84; a RemoteException from that call is rethrown unchecked as
            // RuntimeRemoteException. This repeats for every group.
            da delegate = currentMap.a;
            try {
                r_2 listenerWrapper = new r_2(mapCallbacks);
                Parcel parcel = delegate.Z0();
                l3.h_2.d(parcel, listenerWrapper);
                delegate.v3(parcel, 84);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            // Needs two points, so index last - 1 below is never negative.
            if (locations.size() > 1) {

                // Runs exactly once, with last at the last index. For 3 points, last = 2 and the
                // segment runs from point 1 to point 2.
                for (int last = locations.size()-1; last < locations.size(); ++last) {
                    List latLngs = box.toLatLngs(locations);
                    // previous is the second newest point and current is the newest; the marker
                    // already sits at current because it was added at the last position.
                    LatLng previous = new LatLng(((LatLng) latLngs.get(last - 1)).latitude, ((LatLng) latLngs.get(last - 1)).longitude);
                    LatLng current = new LatLng(((LatLng) latLngs.get(last)).latitude, ((LatLng) latLngs.get(last)).longitude);
                    Marker currentMarker = box.marker;
                    float bearing = bearings[i];
                    // Skips the -360 sentinel, so a marker already sitting on previous keeps the
                    // stored heading from bearings[i].
                    if (box.bearingBetween(currentMarker.getPosition(), previous) + 90f != -270f) {
                        // With the marker on current, this is the bearing from current back to
                        // previous, less 90. Example: previous one step south-west of current
                        // gives 225 - 90 = 135.
                        bearing = box.bearingBetween(box.marker.getPosition(), previous) - 90f;
                        box.marker.setRotation(bearing);
                    }
                    box.marker.setRotation(bearing);
                    // The no-argument Handler binds to the calling thread's Looper; the runnable
                    // gets its start time from uptimeMillis.
                    Handler handler = new Handler();
                    long start = SystemClock.uptimeMillis();
                    LinearInterpolator interpolator = new LinearInterpolator();
                    handler.post(new LatLngAnimationRunnable(start,
                            interpolator, current, previous, currentMarker, handler, 2));
                }
            }

            com.google.android.gms.maps.model.CameraPosition cameraPosition;
            // CameraPosition takes target, zoom, tilt and bearing, here zoom (15 unless changed),
            // tilt 40 and bearing 90.
            if (box.lastPosition == null) {
                cameraPosition = new CameraPosition(
                        new LatLng(
                                ((DeviceLocation) locations.get(locations.size() - 1)).latitude,
                                ((DeviceLocation) locations.get(locations.size() - 1)).longitude)
                        , box.zoom, 40, 90);

                // Cleared on first use, so across all groups and calls only the first one moves
                // the camera: an instant jump to the target, then an animation to the full
                // position. animateCamera goes through the googleMap argument and moveCamera
                // through box.map, which are the same map only when the caller passes box.map.
                if (box.cameraPending) {
                    box.cameraPending = false;
                    box.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(((DeviceLocation) locations.get(locations.size() - 1)).latitude, ((DeviceLocation) locations.get(locations.size() - 1)).longitude)));
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            } else {
                cameraPosition = new CameraPosition(box.lastPosition, box.zoom, 40, 90);// default camera position
                if (box.cameraPending) {
                    box.cameraPending = false;
                    box.map.moveCamera(CameraUpdateFactory.newLatLng(box.lastPosition));
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            }

        }

    }


    /**
     * Draws a circle and label marker at each point of areaCenters. For every point of
     * convoyPoints that lies within the circle, another circle and marker are added at the same
     * spot. Each match adds another overlay.
     */
    public static void highlightNearby(MultiCheckBox box, ArrayList areaCenters, ArrayList convoyPoints) {
        CircleOptions circleOptions = null;
        MarkerOptions markerOptions = null;

        for (int i = 0; i < areaCenters.size(); i++) {
            int circleColor = Color.RED;

            // vehicleInfos must be in the same order as areaCenters and at least as long.
            DeviceLocation vehicleInfo = (DeviceLocation) box.vehicleInfos.get(i);

            circleOptions = new CircleOptions();
            circleOptions.center((LatLng) areaCenters.get(i));
            // The radius is in metres; a fillColor of 0 leaves the inside transparent, so only the
            // red 6 pixel stroke shows.
            circleOptions.radius = 40;
            circleOptions.fillColor = 0;
            circleOptions.strokeColor = circleColor;
            circleOptions.strokeWidth = 6;
            box.circle = box.map.addCircle(circleOptions);
            markerOptions = new MarkerOptions();
            markerOptions.position((LatLng) areaCenters.get(i));
            markerOptions.title = vehicleInfo.name;
            box.marker = box.map.addMarker(markerOptions);

            // Tagged with the index into areaCenters and vehicleInfos.
            box.marker.setTag(i);

            // distanceBetween writes the distance in metres into results[0], and the array is
            // reused for every point.
            float[] results = new float[1];
            //looping and check if each marker is inside of circle region
            for (LatLng point : (ArrayList<LatLng>) convoyPoints) {
                // Measured against box.circle, which is replaced by each green circle added below;
                // those circles share this centre and radius, so later checks give the same
                // result.
                Location.distanceBetween(point.latitude, point.longitude,
                        box.circle.getCenter().latitude, box.circle.getCenter().longitude, results);
                //if distance to center is not beyond the radius then it is inside the circle region
                if (!(results[0] > box.circle.getRadius())) {
                    // The test is inclusive: a point exactly 40 metres away counts as inside, one
                    // 40.1 metres away does not.
                    circleColor = Color.GREEN;
                    circleOptions = new CircleOptions();
                    circleOptions.center((LatLng) areaCenters.get(i));
                    circleOptions.radius = 40;
                    circleOptions.fillColor = 0;
                    circleOptions.strokeColor = circleColor;
                    circleOptions.strokeWidth = 6;
                    box.circle = box.map.addCircle(circleOptions);

                    markerOptions = new MarkerOptions();
                    markerOptions.position((LatLng) areaCenters.get(i));
                    // Hue 210 is the library's HUE_AZURE, setting these markers apart from the
                    // plain one added first.
                    markerOptions.icon = BitmapDescriptorFactory.defaultMarker(210.0F);
                    markerOptions.title = vehicleInfo.name;
                    box.marker = box.map.addMarker(markerOptions);
                    box.marker.setTag(i);
                }
            }


        }

    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        googleMap.setOnMapClickListener( new LocationCallback(this, 2) );

    }

    public MultiCheckBox() {

    }

    /**
     * Turns the latitude and longitude differences into a clockwise angle from north in degrees,
     * treating them as flat y and x. Example: from (0, 0) to (1, 1) gives atan(1) = 45, to (-1, 1)
     * gives 180 - 45 = 135, to (-1, -1) gives 45 + 180 = 225 and to (1, -1) gives 360 - 45 = 315.
     */
    public final float bearingBetween(LatLng from, LatLng to) {
        double fromLat = from.latitude;
        double toLat = to.latitude;
        double latDiff = Math.abs(fromLat - toLat);
        double fromLng = from.longitude;
        double toLng = to.longitude;
        double lngDiff = Math.abs(fromLng - toLng);
        if (fromLat == toLat && fromLng == toLng) {
            // Both differences are 0 here, so this is (0 - 0 + 360) % 360 - 360 = -360, the value
            // updateMap tests for.
            return ((float) latDiff - (float) lngDiff + 360.0F) % 360.0F - 360.0F;
        } else if (fromLat < toLat && fromLng < toLng) {
            return (float) Math.toDegrees(Math.atan(lngDiff / latDiff));
        } else if (fromLat < toLat || fromLng >= toLng) {
            if (fromLat >= toLat && fromLng >= toLng) {
                // South-west, including due west (atan of infinity is 90, giving 270) and due
                // south (giving 180).
                return (float) (Math.toDegrees(Math.atan(lngDiff / latDiff)) + 180.0D);
            } else {
                // North-west, including due north, where lngDiff is 0 and the result is 360 rather
                // than 0.
                return fromLat < toLat && fromLng >= toLng ? (float) (90.0D - Math.toDegrees(Math.atan(lngDiff / latDiff)) + 270.0D) : -1.0F;
            }
        } else {
            // South-east, including due east: with equal latitudes, lngDiff / 0 is infinity, atan
            // gives 90 and the result is 90.
            return (float) (90.0D - Math.toDegrees(Math.atan(lngDiff / latDiff)) + 90.0D);
        }
    }


    /**
     * Case-insensitive match on vehicleNo. The order follows allVehicles, and updateMap treats
     * the last entry as the marker position. No match gives an empty list.
     */
    public final ArrayList vehiclesByNumber(String vehicle) {
        ArrayList result = new ArrayList();
        Iterator iterator = this.allVehicles.iterator();

        while (iterator.hasNext()) {
            DeviceLocation location = (DeviceLocation) iterator.next();
            if (location.vehicleNo.equalsIgnoreCase(vehicle))
                result.add(location);
        }
        return result;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Any exception is caught at the end and shown as a toast, and every step after the
        // failing one is skipped; a failed spinner setup, for example, also leaves the service
        // unstarted.
        try {
            getLayoutInflater().inflate(R.layout.cutomspinner, contentFrame);
            this.drawerList.setItemChecked(this.instanceCount, true);
            // The application object must be a UserVo, or the cast throws and the catch below
            // handles it.
            UserVo application = (UserVo) this.getApplicationContext();
            this.resources = this.getApplicationContext().getResources();

            List items = application.vehicleNames;
            MultiSelectionSpinner spinner = this.findViewById(R.id.mySpinner);
            // vehicleNames must not be empty, because setItems reads the first entry and bearings
            // is sized from the same list.
            spinner.setItems((String[]) items.toArray(new String[0]));
            spinner.setSelection(new int[]{0});
            spinner.setListener(this);
            // Polyline colours keyed by group index 0 to 10. updateMap looks them up by the group
            // index, starting again at 0 after 10.
            this.colorByIndex.put(0, Color.GREEN);
            this.colorByIndex.put(1, Color.RED);
            this.colorByIndex.put(2, Color.BLACK);
            this.colorByIndex.put(3, Color.MAGENTA);
            this.colorByIndex.put(4, Color.BLUE);
            this.colorByIndex.put(5, Color.GRAY);
            this.colorByIndex.put(6, Color.CYAN);
            this.colorByIndex.put(7, Color.LTGRAY);
            this.colorByIndex.put(8, Color.YELLOW);
            this.colorByIndex.put(9, Color.DKGRAY);
            this.colorByIndex.put(10, Color.WHITE);

            bearings = new float[items.size()];

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);

            //Initialize list of all group locations
            allVehicles = new ArrayList();


            // The static service settings are written before startService; running is cleared
            // again in onStop and onDestroy.
            ConvoyService.delayMillis = 10000;
            final Intent convoyServiceIntent = new Intent(this, ConvoyService.class);
            // Reused if it already exists; onPause and onDestroy must unregister this same object,
            // or the old registration would stay in place.
            if (this.convoyReceiver == null)
                this.convoyReceiver = new LocalResultReceiver2(this);
            // The action string must match the one onResume registers with.
            IntentFilter filter = new IntentFilter("tracker.eagle.globaleagletracking.ConvoyService");
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.convoyReceiver, filter);
            ConvoyService.running = true;
            Toast.makeText(this.getApplicationContext(), "Start Tracking", Toast.LENGTH_LONG).show();
            this.startService(convoyServiceIntent);

            TextView distanceView = (TextView) this.findViewById(R.id.distance_value);
            this.speedView = (TextView) this.findViewById(R.id.Speed);
            this.lastTimeView = (TextView) this.findViewById(R.id.lastTime);

            ActionBar actionBar = this.getActionBar();
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#18407c"));
            actionBar.setBackgroundDrawable(colorDrawable);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setTitle(" " + this.resources.getString(R.string.ConveyView));
            actionBar.show();
        } catch (Exception e) {
            Context context = this.getApplicationContext();
            androidx.activity.MessageHelpers.toastError(e, new StringBuilder("Exception .."), context, 1);
        }

    }

    public final List toLatLngs(List vehicleInfos) {
        ArrayList result = new ArrayList();
        Iterator iterator = vehicleInfos.iterator();

        while (iterator.hasNext()) {
            DeviceLocation location = (DeviceLocation) iterator.next();
            result.add(new LatLng(location.latitude, location.longitude));
        }
        return result;
    }


    /**
     * Maps each name through the application's vehicleMap and joins the results with commas and no
     * spaces, rebuilding selectedNames in the same order. Example: names A and B mapped to 7 and 9
     * give "7,9" and selectedNames [7, 9]. A name missing from the map adds null to selectedNames
     * and the text "null" to the string.
     */
    public final String joinNames(List deviceNames) {
        UserVo application = (UserVo) this.getApplicationContext();
        HashMap convoyMap = application.vehicleMap;

        String joined = "";

        this.selectedNames.clear();
        for (String deviceName : (List<String>) deviceNames) {
            joined = joined + (joined.isEmpty() ? (String) convoyMap.get(deviceName) : "," + (String) convoyMap.get(deviceName));
            this.selectedNames.add((String) convoyMap.get(deviceName));
        }

        return joined;
    }

    @Override
    public final void onDestroy() {
        Intent intent = new Intent(this, ConvoyService.class);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.convoyReceiver);
        ConvoyService.running = false;
        this.stopService(intent);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Broadcasts sent while paused do not reach this activity; onResume registers again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.convoyReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.convoyReceiver == null)
            this.convoyReceiver = new LocalResultReceiver2(this);

        // Unregistering first keeps the receiver from being added twice, since onCreate has
        // already registered it before the first onResume and each register call adds a separate
        // entry.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.convoyReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.convoyReceiver, new IntentFilter("tracker.eagle.globaleagletracking.ConvoyService"));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        Intent intent = new Intent(this, ConvoyService.class);
        // The service is started only in onCreate, so after onStop it stays stopped through
        // onStart and onResume until the activity is created again.
        ConvoyService.running = false;
        this.stopService(intent);
        super.onStop();
    }
}
