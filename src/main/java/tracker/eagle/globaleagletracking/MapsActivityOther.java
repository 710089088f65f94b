/*
 * Shows one tracked vehicle live on a Google map and sends it SMS commands. onCreate reads the
 * device's ids and command strings from the launching intent, copies them into the shared UserVo
 * application object, starts GPSService and starts the first web requests. The static drawRoute
 * turns the accumulated locations into colored polylines, numbered stop markers and an animated
 * vehicle marker, then moves the camera. setupFence lays out four corner markers and hands off to
 * drawFence, which replaces the previous circle or polygon. The lifecycle methods register the
 * location receiver on resume, and unregister it and stop GPSService on pause, stop and destroy.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.da;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;


import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.maps.android.SphericalUtil;
import o3.r_2;

import com.google.android.gms.maps.model.PatternItem;

import app.listeners.DeviceLocation;
import app.listeners.GeoFenceListener;
import app.listeners.LatLngAnimationRunnable;
import app.listeners.LocationCallback;
import app.listeners.LocationResultReceiver2;
import app.listeners.MapEventHandler;
import app.listeners.MapsActivityClickListener;
import app.listeners.NavigationDrawerActivity;
import app.listeners.PositionRecord;
import app.listeners.VehicleSelectListener;
import app.listeners.WebRequestTask3;

/**
 * Activity that follows a single device. It handles map readiness and marker clicks itself, while
 * most button actions go to MapsActivityClickListener objects built with this activity and an
 * integer chosen per button. Nearly every field is public and this activity is handed to those
 * listener and task objects, so a field's value often depends on which callback ran last.
 */
public class MapsActivityOther extends NavigationDrawerActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener {
    /**
     * Static, so it is shared by every instance; drawRoute opens the vehicle marker's info window
     * when true and closes it when false.
     */
    public static boolean infoWindowVisible = true;
    /**
     * Last rotation in degrees given to the vehicle marker. drawRoute writes it when it computes a
     * heading and applies it to each new vehicle marker, so a redraw that computes no heading
     * keeps the previous one.
     */
    public static float bearing;
    /**
     * Body of the latest SMS from the tracked device's number, written by SmsReceiver1; it stays
     * empty until such a message arrives and is not cleared anywhere in this class.
     */
    public static String smsBody = "";
    /**
     * Application context saved in onCreate. SmsReceiver1 casts it to UserVo, so a broadcast
     * handled before onCreate runs fails inside the receiver's catch-all and is ignored.
     */
    public static Context mContext;
    /**
     * Indexes into stopList for DirectionView: the stop at startIndex is the origin, the stop at
     * endIndex (or the last stop when endIndex is past the end) is the destination, and stops
     * strictly between them are waypoints.
     */
    public static int startIndex;
    public static int endIndex;
    /**
     * Taken from the "cellNo" extra and copied to UserVo.cellNumber, which is the number the SMS
     * methods and SmsReceiver1 use.
     */
    public String vehicleCellNo;
    public String vehicleCarNo;
    public String gprsCmd;
    public Resources mResources;
    public DeviceLocation firstLocation;
    /**
     * The four fence corner markers are set together by setupFence. drawFence reads them in the
     * order first, second, third, fourth to build the polygon, so all four must be on the map
     * before a non-circle fence is drawn.
     */
    public Marker secondCorner;
    /**
     * Sum in meters of the polylines drawn by the last drawRoute call; drawRoute resets it to 0
     * before adding anything.
     */
    public double totalDistance;
    public boolean firstFence;
    public RelativeLayout hideBottomLayout;
    public Marker firstCorner;
    public Button refresh;
    public PolygonOptions polygonOptions;
    public AlertDialog.Builder alertBuilderSetting;
    /**
     * drawRoute closes it the first time it runs with showProgress true, and calls isShowing on it
     * without a null check, so it must be assigned before that first redraw.
     */
    public ProgressDialog progressDialog;
    public Marker thirdCorner;
    public Marker fourthCorner;
    public Polygon polygon;
    public Uri ringtoneUri;
    public GoogleMap googleMap;
    /**
     * Default ringtone resolved in onCreate; null when the lookup failed or no ringtone is set.
     * resetMap stops it if it is playing.
     */
    public Ringtone ringtone;
    public androidx.activity.result.LocalStore markerDb;
    public String countryCode;
    /**
     * Created on the first onResume and registered there for the GPSService broadcast action;
     * onPause, onStop and onDestroy unregister it.
     */
    public LocationResultReceiver2 receiver;
    public SmsReceiver1 smsReceiver;
    /**
     * Positions received so far, oldest first. drawRoute reads it at the same index as the point
     * list it is given, so it must hold at least as many entries as that list.
     */
    public ArrayList<DeviceLocation> locations;
    /**
     * Stops drawn as numbered markers by drawRoute and used as origin, destination and waypoints
     * by DirectionView; each stop's dateTime is shown as the duration in its marker title.
     */
    public List<DeviceLocation> stopList;
    public String remoteLatitude;
    /**
     * Parallel to the centers passed to drawCustomerAreas: entry i gives the marker title and tag
     * for center i.
     */
    public List<DeviceLocation> customersAreas;
    public String remoteLongitude;
    public Button startTracking;
    public String latitude;
    public Button stopTracking;
    public String longitude;
    public Button removeDB;
    public Button smsButton;
    public TextView speedText;
    public Button suspendButton;
    public TextView timeText;
    public Button btnFence;
    public TextView distanceText;
    public Button btnPoint;
    public TextView gsmText;
    public Button phoneButton;
    public TextView totalDistanceText;
    public Button navigationLive;
    public Button reset;
    public Button geoFenceButton;
    public Button btnTraffic;
    public TextView lastDayDistance;
    public TextView speedView;
    public TextView lastTime;
    public ArrayList<String> deviceFiltersList;
    /**
     * The circle currently held for the fence: set by setupFence or drawFence, or left pointing at
     * the last circle added by drawCustomerAreas. drawFence replaces whatever circle it holds.
     */
    public Circle range;
    /**
     * Most recently added marker. drawRoute ends by storing the vehicle marker here, but stop
     * markers and customer markers overwrite it along the way.
     */
    public Marker marker;
    public Spinner deviceSpinner;
    public String dashboardDeviceId;
    public String deviceTypeId;
    /**
     * Number of locations already animated by drawRoute. After an animation it equals
     * locations.size(), so a redraw with no new location skips the animation.
     */
    public int index = 0;
    /**
     * Loaded from the "Route" preference in onCreate; only the value "Route", in any letter case,
     * turns on speed-colored segments in drawRoute.
     */
    public String route = "";
    /**
     * Circle fence radius in meters, passed straight to CircleOptions.radius and written into
     * fenceSize as "radius,0", for example "2000,0".
     */
    public int radius = 2000;
    /**
     * Set by setupFence: fenceOrigin is "lat,lng" of the fence anchor, and fenceSize is "radius,0"
     * for a circle or the latitude of one corner and the longitude of another for a rectangle.
     */
    public String fenceOrigin = "";
    public String fenceSize = "";
    /**
     * Stays true until drawRoute first animates the camera.
     */
    public boolean isFirst = true;
    public String filter = "no";
    public long mLastClickTime = 0L;
    public String engineStop = "";
    public String gsm = "";
    public String engineResume = "";
    public String engineStopResponse = "";
    public String engineResumeResponse = "";
    public String geoFence = "";
    public String cancelGeoFence = "";
    public String typeFence = "";
    public String devicePassword = "";
    public boolean toggle = true;
    public boolean playpause = false;
    public Button stopStatus = null;
    public boolean showProgress = true;
    public boolean isStopShow = false;
    public boolean isResetShow = false;
    public boolean isErrorToastShow = false;
    public boolean isPlayShow = false;
    public boolean isPauseShow = false;
    /**
     * Zoom used for drawRoute's animated camera move. drawRoute keeps the map's current zoom when
     * it is greater than this and otherwise resets it to 15.
     */
    public float zoomLevel = 15.0F;
    public boolean refreshRequested;
    public boolean mapRefreshed;
    public String activeTrackingId = "";
    public boolean trackingStopped;
    public boolean clearReady;
    public boolean geoFenceHidden;
    public boolean hasEngineStatus;
    public boolean addPlaceMode;
    public boolean isLocked;
    public boolean waitingForData;
    public boolean unlockShown;
    public boolean saveGeoFence;
    public boolean vehicleChanged;
    public boolean reloadRequired;
    public long lastEventTime;
    public double distance;
    public String gsmFactor;
    public String distanceUnit = "";
    public String neLatitude;
    public String neLongitude;
    public String swLatitude;
    public String swLongitude;
    public String deviceName;
    public String strUpdate;
    public DeviceLocation currentPlace;
    public Circle placeCircle;
    public Marker placeMarker;
    public List<LatLng> placePoints = new ArrayList<>();
    /**
     * Degree offsets added to a center to place the fence corner markers; the constructor sets
     * them.
     */
    public final double markerOffset;
    public final double circleOffset;

    /**
     * Id the alert channel is registered under; a notification appears in this channel only if it
     * is posted with the same id.
     */
    public static final String CHANNEL_ID = "globalEagletracker";
    private static final String CHANNEL_NAME = "GlobalEagleTracker";
    private static final String CHANNEL_DESC = "Global Eagle Tracker Alerts";

    /**
     * Registers the alert channel on Android 8.0 and later and does nothing on older versions.
     * Calling it again with the same id does not add a second channel.
     */
    public static void createNotificationChannel(MapsActivityOther context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            channel.setDescription(CHANNEL_DESC);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Clears every marker, polyline, circle and polygon from map, silences the ringtone, and
     * starts GPSService again when the static running flag says it is stopped.
     */
    public static void resetMap(MapsActivityOther other, GoogleMap map) {
        map.clear();
        // getRingtone gives null where no ringtone is set
        if (other.ringtone != null && other.ringtone.isPlaying()) {
            other.ringtone.stop();
        }
        // onPause, onStop and onDestroy all clear this flag, so a call after the activity has been
        // in the background restarts the service. Because the flag is set before startService, a
        // second call skips both the toast and startService.
        if (!GPSService.running) {
            Intent intent = new Intent(other, GPSService.class);
            GPSService.running = true;
            Toast.makeText(other.getApplicationContext(), other.mResources.getString(R.string.startTracking),
                    Toast.LENGTH_LONG).show();
            other.startService(intent);
        }
    }

    /**
     * Redraws the tracked path. list holds the points to draw and other.locations the matching
     * records at the same indexes; list must not be empty, because the vehicle marker goes on its
     * last point. Consecutive points of one color are joined into one polyline, each stop gets a
     * numbered marker, and the vehicle marker is placed, rotated and animated; moveCamera adds an
     * animated move to a tilted view.
     */
    public static void drawRoute(MapsActivityOther other, GoogleMap map, ArrayList<LatLng> list, boolean moveCamera) {
        ArrayList<PositionRecord> points = new ArrayList<>();
        int i = 0;
        BitmapDescriptor icon = null;
        // i runs in step with list, so other.locations.get(i) throws IndexOutOfBoundsException
        // when locations is shorter than list.
        for (LatLng point : list) {
            DeviceLocation location = other.locations.get(i);
            // green when stopped with ignition off, orange when stopped with ignition on
            icon = BitmapDescriptorFactory.fromResource(location.speed.equalsIgnoreCase("0") && location.ignition.equalsIgnoreCase("0")
                    ? R.drawable.cargreen
                    : !location.speed.equalsIgnoreCase("0") && !location.ignition.equalsIgnoreCase("0")
                    || !location.speed.equalsIgnoreCase("0") || location.ignition.equalsIgnoreCase("0")
                    ? R.drawable.car12
                    : R.drawable.carorange);
            // Gap in whole minutes between this fix and the previous one, parsed from dateTime
            // strings in yyyy-MM-dd HH:mm:ss form. It is computed only from the third point on (i
            // > 1); earlier points and unparsable times count as 0. Example: 10:00:00 then
            // 10:02:30 gives 150000 ms / 1000 / 60 = 2.
            long minutes;
            if (other.locations != null && i > 1) {
                try {
                    // Both times go through the same formatter and the same default time zone, so
                    // the zone cancels out of the difference.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long previousTime = format.parse(other.locations.get(i - 1).dateTime).getTime();
                    minutes = (format.parse(location.dateTime).getTime() - previousTime) / 1000L / 60L;
                } catch (Exception e) {
                    minutes = 0L;
                }
            } else {
                minutes = 0L;
            }
            PositionRecord record;
            // speed must be an integer string here, because Integer.parseInt throws
            // NumberFormatException on values such as "45.5" and nothing here catches it. When the
            // gap is under a minute, the record takes the previous point with the color of the
            // speed band, so speed 45 gives GRAY. A gap of a minute or more gives black at any
            // speed, and the first two points or an empty speed give the default blue at the point
            // itself.
            if (!other.route.equals("") && other.route.equalsIgnoreCase("Route")) {
                String speed = location.speed;
                // segment color by speed range
                record = speed != null && !speed.equals("") && i > 1
                        ? Integer.parseInt(location.speed) >= 0 && Integer.parseInt(location.speed) <= 30 && minutes < 1L
                        ? new PositionRecord(list.get(i - 1), Color.parseColor("#18407c"))
                        : Integer.parseInt(location.speed) > 30 && Integer.parseInt(location.speed) <= 60 && minutes < 1L
                        ? new PositionRecord(list.get(i - 1), Color.GRAY)
                        : Integer.parseInt(location.speed) > 60 && Integer.parseInt(location.speed) <= 80 && minutes < 1L
                        ? new PositionRecord(list.get(i - 1), Color.GREEN)
                        : Integer.parseInt(location.speed) > 80 && Integer.parseInt(location.speed) <= 100 && minutes < 1L
                        ? new PositionRecord(list.get(i - 1), Color.CYAN)
                        : Integer.parseInt(location.speed) > 100 && Integer.parseInt(location.speed) <= 120 && minutes < 1L
                        ? new PositionRecord(list.get(i - 1), Color.parseColor("#800080"))
                        : Integer.parseInt(location.speed) > 120 && minutes < 1L
                        ? new PositionRecord(list.get(i - 1), Color.RED)
                        : new PositionRecord(list.get(i - 1), Color.parseColor("#000000"))
                        : new PositionRecord(point, Color.parseColor("#18407c"));
            } else {
                // Outside route mode every record has color 0. No color change ever happens, so
                // the whole track becomes one polyline, drawn after the stop markers.
                record = new PositionRecord(point, 0);
            }
            points.add(record);
            i++;
        }
        new PatternItem(0);
        new PatternItem(0);
        new ArrayList<>();
        ArrayList<LatLng> routePoints = new ArrayList<>();
        Color.parseColor("#000000");
        for (LatLng point : list) {
            routePoints.add(point);
        }
        double distance = 0.0;
        other.totalDistance = 0.0;
        // Runs of equal color become one polyline. When a record's color differs, its point is
        // added to the open segment, the segment is drawn in the old color, and the new segment
        // starts from that same point, so neighbouring polylines share an endpoint. For colors
        // blue, blue, gray, the blue line ends at the gray point and the gray line starts there.
        // The first point enters the segment twice, which adds no length.
        if (points.size() >= 1 && points.size() > 0) {
            PositionRecord first = points.get(0);
            int color = first.index;
            ArrayList<LatLng> segment = new ArrayList<>();
            segment.add(first.position);
            for (int j = 0; j < points.size(); j++) {
                PositionRecord record = points.get(j);
                int recordColor = record.index;
                LatLng recordPoint = record.position;
                segment.add(recordPoint);
                if (recordColor != color) {
                    PolylineOptions options = new PolylineOptions();
                    options.addAll(segment);
                    options.color = color;
                    options.width = 6.0F;
                    Polyline polyline = other.googleMap.addPolyline(options);
                    polyline.setClickable(true);
                    segment.clear();
                    segment.add(recordPoint);
                    // Adds the length in meters of each polyline drawn, as returned by
                    // SphericalUtil.computeLength.
                    distance = SphericalUtil.computeLength(polyline.getPoints()) + distance;
                    color = record.index;
                }
            }
            // Label size and x position shrink as the stop number gains digits: stops up to 9 use
            // size 20 at x 15, 10 to 99 use x 10, 100 to 999 use size 15 at x 5, and above 1000
            // use size 10 at x 2. The values are not reset for each stop, so a stop keeps the
            // previous setting unless a branch changes it.
            int textSize = 20;
            int stopIndex = 0;
            int textX = 15;
            for (DeviceLocation stop : other.stopList) {
                if (stopIndex > 99 && stopIndex <= 999) {
                    textSize = 15;
                    textX = 5;
                } else if (stopIndex > 1000) {
                    textSize = 10;
                    textX = 2;
                } else if (stopIndex > 9 && stopIndex < 100) {
                    textX = 10;
                }
                LatLng position = new LatLng(stop.latitude, stop.longitude);
                MarkerOptions options = new MarkerOptions();
                options.position(position);
                // The title shows the stop's dateTime as its duration. The snippet uses the text
                // after the first space in fromDate and in name; a value with no space makes split
                // return one element, and index 1 then throws ArrayIndexOutOfBoundsException.
                options.title = "Stop#" + stopIndex + " Duration :" + other.stopList.get(stopIndex).dateTime;
                options.snippet = "From:" + other.stopList.get(stopIndex).fromDate.split(" ")[1].toString() + " To:"
                        + other.stopList.get(stopIndex).name.split(" ")[1].toString();
                Bitmap car = BitmapFactory.decodeResource(other.getResources(), R.drawable.car);
                String label = "" + stopIndex;
                // car icon with the stop number drawn on top
                Bitmap labelBitmap = Bitmap.createBitmap(50, 70, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(labelBitmap);
                canvas.drawBitmap(labelBitmap, 0.0F, 0.0F, null);
                Paint textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
                textPaint.setTextSize(16.0F);
                Paint paint = new Paint();
                paint.setTextSize(textSize);
                paint.setColor(Color.BLACK);
                canvas.drawText(label, textX, 28.0F, paint);
                Bitmap combined = Bitmap.createBitmap(car.getWidth(), car.getHeight(), car.getConfig());
                Canvas combinedCanvas = new Canvas(combined);
                combinedCanvas.drawBitmap(car, 0.0F, 0.0F, null);
                combinedCanvas.drawBitmap(labelBitmap, 10.0F, 0.0F, null);
                options.icon = BitmapDescriptorFactory.fromBitmap(combined);
                // Each stop marker is stored in other.marker in turn; the vehicle marker replaces
                // it further down.
                other.marker = other.googleMap.addMarker(options);
                stopIndex++;
            }
            // The last open run is always drawn here and its length counted, so a track with no
            // color change still shows up.
            PolylineOptions options = new PolylineOptions();
            options.addAll(segment);
            options.color = color;
            options.width = 6.0F;
            distance = SphericalUtil.computeLength(other.googleMap.addPolyline(options).getPoints()) + distance;
        }
        other.totalDistance = distance;
        // The progress dialog is closed only on the first redraw; clearing showProgress makes
        // later redraws leave it alone.
        if (other.showProgress) {
            if (other.progressDialog.isShowing()) {
                other.progressDialog.cancel();
                other.progressDialog.dismiss();
            } else {
                Dialog dialog = other.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                other.progressDialog.cancel();
            }
            other.showProgress = false;
        }
        // The vehicle marker takes the speed and time texts as its title and the last-day distance
        // text as its snippet.
        if (list.size() > 1) {
            MarkerOptions options = new MarkerOptions();
            options.position(list.get(list.size() - 1));
            options.title = other.speedView.getText().toString() + " " + other.lastTime.getText().toString();
            options.snippet = other.lastDayDistance.getText().toString();
            // getBearing returns -360 when both points are equal, and this test against -270 (that
            // value plus 90) skips the rotation in that case, so the stored bearing is kept.
            if (other.getBearing((other.marker = other.googleMap.addMarker(options)).getPosition(),
                    new LatLng(list.get(list.size() - 1).latitude, list.get(list.size() - 1).longitude)) + 90.0F != -270.0F) {
                float rotation = bearing = other.getBearing(other.marker.getPosition(),
                        new LatLng(list.get(list.size() - 1).latitude, list.get(list.size() - 1).longitude)) + 90.0F;
                other.marker.setRotation(rotation);
            }
        } else {
            MarkerOptions options = new MarkerOptions();
            options.position(list.get(list.size() - 1));
            options.title = other.speedView.getText().toString() + " " + other.lastTime.getText().toString();
            options.snippet = other.lastDayDistance.getText().toString();
            (other.marker = other.googleMap.addMarker(options)).setRotation(bearing);
        }
        // Whichever branch ran, the marker ends with the static bearing and the icon chosen for
        // the last point.
        other.marker.setRotation(bearing);
        other.marker.refresh();
        other.marker.setIcon(icon);
        if (infoWindowVisible) {
            other.marker.showInfoWindow();
        } else {
            other.marker.hideInfoWindow();
        }
        // A GoogleMap keeps one listener of each kind, so these calls replace any info window and
        // polyline click listeners set before.
        other.googleMap.setOnInfoWindowClickListener(new GeoFenceListener(other));
        other.googleMap.setOnPolylineClickListener(new LocationCallback(other, 1));
        // The loop runs once, with j equal to the last index, and animates the vehicle marker from
        // the previous location to the latest. With 5 locations and index 4, j is 4, the marker
        // moves from position 3 to position 4 and index becomes 5. A redraw that still has 5
        // locations finds index equal to the size and skips the animation.
        if (other.locations.size() > 1) {
            for (int j = other.locations.size() - 1; j < other.locations.size(); j++) {
                if (other.index < other.locations.size()) {
                    other.index = j;
                    List<LatLng> positions = other.toLatLngList(other.locations);
                    int previous = j - 1;
                    LatLng start = new LatLng(positions.get(previous).latitude, positions.get(previous).longitude);
                    LatLng end = new LatLng(positions.get(j).latitude, positions.get(j).longitude);
                    Marker movingMarker = other.marker;
                    if (other.getBearing(movingMarker.getPosition(), start) + 90.0F != -270.0F) {
                        float rotation = bearing = other.getBearing(other.marker.getPosition(), start) - 90.0F;
                        other.marker.setRotation(rotation);
                    }
                    other.marker.setRotation(bearing);
                    // animate the marker from the previous to the latest position
                    Handler handler = new Handler();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    LinearInterpolator interpolator = new LinearInterpolator();
                    handler.post(new LatLngAnimationRunnable(uptimeMillis, interpolator, end, start, movingMarker, handler, 1));
                    other.index++;
                }
            }
        }
        // Keeps the user's zoom when it is closer in than the stored one and otherwise falls back
        // to 15. With 15 stored, a map at zoom 17 keeps 17 and a map at zoom 12 resets to 15.
        other.zoomLevel = other.zoomLevel < other.googleMap.getCameraPosition().zoom
                ? other.googleMap.getCameraPosition().zoom : 15.0F;
        LatLng target = new LatLng(list.get(list.size() - 1).latitude, list.get(list.size() - 1).longitude);
        float zoom = other.zoomLevel;
        // Targets the last point at the chosen zoom, with a 40 degree tilt and a 90 degree camera
        // bearing.
        CameraPosition position = new CameraPosition(target, zoom, 40.0F, 90.0F);
        // Centers on the last point at once and keeps the current zoom. The animated move to the
        // tilted position follows only when moveCamera is true, and isFirst is cleared at that
        // point.
        other.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(list.get(list.size() - 1).latitude, list.get(list.size() - 1).longitude)));
        if (moveCamera) {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
            other.isFirst = false;
        }
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so "a" and "b" on two
     * lines give "ab". Bytes are decoded with the platform default charset, and the stream is
     * closed after the last line is read.
     */
    public static String convertInputStreamToString(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String result = "";
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            result = result + line;
        }
        stream.close();
        return result;
    }

    /**
     * Opens driving navigation through the stops in the Maps app. With 5 stops, startIndex 0 and
     * endIndex 3, stop 0 is the origin, stop 3 the destination, and stops 1 and 2 are sent as
     * "lat,lng|lat,lng" waypoints. With no stop at startIndex, only a toast appears.
     */
    public void DirectionView(View view) {
        if (stopList.size() > startIndex) {    //Start point is the first marker location
            DeviceLocation startStop = stopList.get(startIndex);
            String origin = "&origin=" + startStop.latitude + "," + startStop.longitude;

            DeviceLocation endStop = null;
            if (stopList.size() > endIndex) {
                endStop = stopList.get(endIndex);
            } else {
                endStop = stopList.get(stopList.size() - 1);
            }
            String destination = "&destination=" + endStop.latitude + "," + endStop.longitude + "&waypoints=";
            String waypoints = "";
            int count = 0;
            for (DeviceLocation stop : stopList) {
                // Only stops strictly between startIndex and endIndex become waypoints.
                if (count > startIndex && count < endIndex) {

                    waypoints += stop.latitude + "," + stop.longitude + "|";
                }
                count++;
            }
            if (!waypoints.isEmpty()) {
                // Drops the "|" left after the last waypoint.
                waypoints = waypoints.substring(0, waypoints.length() - 1);
            }
            waypoints = waypoints + "&travelmode=driving&dir_action=navigate";


            Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1" + origin  + destination + waypoints);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Because the intent is limited to the Maps package, nothing opens, and no message
            // appears, when that app cannot handle it.
            intent.setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Sale Point Found!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * googleMap is null until this runs, so anything that draws must come after it. Only the map
     * click listener is attached here; the other map listeners are attached by drawRoute,
     * drawCustomerAreas, drawFence and setupFence.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnMapClickListener(new MapEventHandler(this));
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Reads the device's settings from the intent extras, copies them into the UserVo application
     * object, wires the buttons, starts GPSService and the first web requests, and fills the
     * vehicle spinner. The intent must carry extras, because getExtras is used without a null
     * check.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the drawer's contentFrame, so the findViewById calls below
        // can reach its views.
        getLayoutInflater().inflate(R.layout.activity_mapsother, contentFrame);
        drawerList.setItemChecked(NavigationDrawerActivity.instanceCount, true);
        // The application object must be a UserVo; otherwise the cast throws ClassCastException.
        UserVo globalValues = (UserVo) getApplicationContext();
        locations = new ArrayList<>();
        mResources = getApplicationContext().getResources();

        Bundle bundle = getIntent().getExtras();
        dashboardDeviceId = bundle.getString("DeviceId");
        deviceTypeId = bundle.getString("DeviceType");

        gprsCmd = bundle.getString("gprscommand");
        engineStop = bundle.getString("engineStop");
        gsm = bundle.getString("gsm");
        engineResume = bundle.getString("engineResume");
        engineStopResponse = bundle.getString("engineStopResponse");
        engineResumeResponse = bundle.getString("engineResumeResponse");
        devicePassword = bundle.getString("devicePassword");
        geoFence = bundle.getString("geoFence");
        cancelGeoFence = bundle.getString("cancelGeoFence");
        typeFence = bundle.getString("fenceType");
        vehicleCellNo = bundle.getString("cellNo");
        vehicleCarNo = bundle.getString("carNo");

        // Copied here so that code holding only the application object, such as sendSms and
        // SmsReceiver1, uses this device's number and password.
        globalValues.deviceId = dashboardDeviceId;
        globalValues.deviceType = deviceTypeId;
        globalValues.cellNumber = vehicleCellNo;
        globalValues.password = devicePassword;

        countryCode = globalValues.countryCode;

        mContext = getApplicationContext();

        // If the ringtone lookup fails, the error text goes into the Speedee view and to
        // MessageHelpers.toastError, and ringtone stays null.
        try {
            RingtoneManager.getRingtone(this, Settings.System.DEFAULT_RINGTONE_URI);
            ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(getBaseContext().getApplicationContext(),
                    RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(getBaseContext(), ringtoneUri);
        } catch (Exception ex) {
            TextView speedee = findViewById(R.id.Speedee);
            speedee.setText(ex.getMessage());
            Context context = getApplicationContext();
            androidx.activity.MessageHelpers.toastError(ex, new StringBuilder("Show--"), context, 1);
        }
        speedText = this.findViewById(R.id.sp);
        timeText = this.findViewById(R.id.dt);
        distanceText = this.findViewById(R.id.dtm);
        gsmText = this.findViewById(R.id.gsm);
        totalDistanceText = this.findViewById(R.id.fl);

        navigationLive = this.findViewById(R.id.NavigationLive);

        reset = this.findViewById(R.id.resetLive);
        hideBottomLayout = this.findViewById(R.id.btnSlideDown2);
        RelativeLayout searchfilter = this.findViewById(R.id.frame2);
        Button button = this.findViewById(R.id.show_hide);
        btnTraffic = this.findViewById(R.id.traffic);
        stopTracking = this.findViewById(R.id.stop_tracking);
        removeDB = this.findViewById(R.id.removeDB);
        startTracking = this.findViewById(R.id.start_tracking);
        refresh = this.findViewById(R.id.refresh);
        // Each button gets its own MapsActivityClickListener built with this activity and a
        // different integer; the buttons below follow the same pattern.
        refresh.setOnClickListener(new MapsActivityClickListener(this, 4));
        stopStatus = this.findViewById(R.id.stop_tracking);
        // A trackingAccess of "0" hides the start and stop tracking buttons; stopStatus is the
        // same stop_tracking view as stopTracking.
        if (globalValues.trackingAccess.equalsIgnoreCase("0")) {
            startTracking.setVisibility(View.INVISIBLE);
            stopTracking.setVisibility(View.INVISIBLE);
            stopStatus.setVisibility(View.INVISIBLE);

        }
        //hidesearch pannel using animation

        Animation in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        hideBottomLayout.startAnimation(in);
        hideBottomLayout.setVisibility(View.VISIBLE);
        Animation out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        hideBottomLayout.startAnimation(out);
        hideBottomLayout.setVisibility(View.VISIBLE);

        // The stop button is animated only when it is visible.
        if (!globalValues.trackingAccess.equalsIgnoreCase("0")) {
            Animation slideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
            stopTracking.startAnimation(slideLeft);
        }
        Animation slideRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
        removeDB.startAnimation(slideRight);

        markerDb = new androidx.activity.result.LocalStore(this);
        smsReceiver = new MapsActivityOther.SmsReceiver1();
        lastDayDistance = this.findViewById(R.id.distance_value);

        speedView = this.findViewById(R.id.Speed);
        lastTime = this.findViewById(R.id.lastTime);

        // googleMap stays null until onMapReady is called back.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        Intent gpsIntent = new Intent(this, GPSService.class);
        // The static flag is set before startService, so a later resetMap does not start the
        // service again while it runs.
        GPSService.running = true;
        GPSService.intervalMs = 10000;
        Toast.makeText(getApplicationContext(), mResources.getString(R.string.startTracking), Toast.LENGTH_LONG).show();
        startService(gpsIntent);
        navigationLive.setOnClickListener(new MapsActivityClickListener(this, 5));
        reset.setOnClickListener(new MapsActivityClickListener(this, 6));
        Button showHide = this.findViewById(R.id.show_hide);
        btnTraffic.setOnClickListener(new MapsActivityClickListener(this, 7));
        showHide.setText("Start");
        showHide.setOnClickListener(new androidx.appcompat.widget.ViewClickListener(this, 10, showHide));

        // shared by the start tracking and remove buttons
        MapsActivityClickListener trackingListener = new MapsActivityClickListener(this, 8);
        stopStatus.setOnClickListener(new MapsActivityClickListener(this, 9));
        findViewById(R.id.start_tracking).setOnClickListener(trackingListener);
        findViewById(R.id.removeDB).setOnClickListener(trackingListener);

        btnFence = this.findViewById(R.id.fenceBtn);
        btnFence.setOnClickListener(new MapsActivityClickListener(this, 10));

        btnPoint = this.findViewById(R.id.pointBtn);
        btnPoint.setOnClickListener(new MapsActivityClickListener(this, 11));
        geoFenceButton = this.findViewById(R.id.geo);
        geoFenceButton.setOnClickListener(new MapsActivityClickListener(this, 0));

        suspendButton = this.findViewById(R.id.susBtn);
        suspendButton.setOnClickListener(new MapsActivityClickListener(this, 1));
        smsButton = this.findViewById(R.id.msg);
        smsButton.setOnClickListener(new MapsActivityClickListener(this, 2));
        phoneButton = this.findViewById(R.id.phoneBtn);
        // The phone button is shown only for device type "0".
        if (!globalValues.deviceType.equalsIgnoreCase("0")) {
            phoneButton.setVisibility(View.GONE);
        }
        phoneButton.setOnClickListener(new MapsActivityClickListener(this, 3));

        // Each web request is built with this activity and a different integer. A failure while
        // starting a request only shows a toast, and the distance request ignores failures
        // entirely.
        try {
            String[] urls = {"http://203.0.113.10/html/getMarkers.php?deviceId=" + dashboardDeviceId};
            new WebRequestTask3(this, 2, 0).execute(urls);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show();
        }

        //START TOTAL STOP TIME CALCULATION
        try {
            String[] urls = {"http://203.0.113.10/html/getStopTime.php?deviceId=" + dashboardDeviceId + "&tDate="};
            new WebRequestTask3(this, 0, 0).execute(urls);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show();
        }
        //END TOTAL STOP TIME CALCULATION


        //START TOTAL DISTANCE CALCULATION
        try {
            String[] urls = {"http://203.0.113.10/html/getTotalDistance.php?deviceId=" + dashboardDeviceId};
            new WebRequestTask3(this, 3, 0).execute(urls);
        } catch (Exception ex) {
        }
        //END TOTAL DISTANCE CALCULATION

        mResources = getApplicationContext().getResources();

        // Asks for 10 coordinates from offset locations.size(), which is 0 here because locations
        // was just created.
        String[] urls = {"http://203.0.113.10/html/getCoordinates.php?deviceId=" + dashboardDeviceId
                + "&tDate=&limit=10&offset=" + locations.size()};
        new WebRequestTask3(this, 1, 0).execute(urls);

        deviceSpinner = this.findViewById(R.id.deviceSpinner);
        // Maps the car number to its device id in the shared carDeviceMap.
        globalValues.carDeviceMap.put(vehicleCarNo, dashboardDeviceId);
        // the followed vehicle comes first, once
        globalValues.vehicleNames.remove(vehicleCarNo);
        globalValues.vehicleNames.add(0, vehicleCarNo);
        ArrayAdapter<String> vehicleAdapter = new ArrayAdapter<String>(this, R.layout.spiner_item, globalValues.vehicleNames);
        vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deviceSpinner.setAdapter(vehicleAdapter);

        deviceSpinner.setOnItemSelectedListener(new VehicleSelectListener(this, globalValues, 2));

        deviceFiltersList = new ArrayList<>();

        // Read once here, so a later change to the preference takes effect only when the activity
        // is created again.
        route = getSharedPreferences("loginPrefs", MODE_PRIVATE).getString("Route", "");

        //START ADD  ACTION BAR
        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setTitle(" " + mResources.getString(R.string.liveTrack));
        actionBar.show();
        //END
    }

    /**
     * For each center, draws a red 20 m circle and a marker tagged with its customersAreas entry.
     * Then, for every route point within 20 m of that center, it adds a green circle and an azure
     * customer marker on top. Several route points inside one area each add their own green circle
     * and marker.
     */
    public final void drawCustomerAreas(List<LatLng> areaCenters, List<LatLng> routePoints) {
        for (int i = 0; i < areaCenters.size(); i++) {
            int circleColor = Color.RED;
            DeviceLocation area = customersAreas.get(i);
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(areaCenters.get(i));
            circleOptions.radius = 20d;
            circleOptions.fillColor = Color.TRANSPARENT;
            circleOptions.strokeColor = circleColor;
            circleOptions.strokeWidth = 6.0F;
            range = googleMap.addCircle(circleOptions);
            MarkerOptions areaMarker = new MarkerOptions();
            areaMarker.position(areaCenters.get(i));
            areaMarker.title = area.name;
            googleMap.addMarker(areaMarker).setTag(area);
            googleMap.setOnInfoWindowClickListener(new MapEventHandler(this));
            float[] results = new float[1];
            for (LatLng routePoint : routePoints) {
                // Location.distanceBetween writes the distance in meters into results[0]. A point
                // 15 m from the center lies within the 20 m radius; one 25 m away is skipped.
                Location.distanceBetween(routePoint.latitude, routePoint.longitude,
                        range.getCenter().latitude, range.getCenter().longitude, results);
                if (results[0] > range.getRadius()) {
                    continue;
                }
                // a route point lies inside this area: mark it green
                CircleOptions circleOptions2 = new CircleOptions();
                circleOptions2.center(areaCenters.get(i));
                circleOptions2.radius = 20d;
                circleOptions2.fillColor = Color.TRANSPARENT;
                circleOptions2.strokeColor = Color.GREEN;
                circleOptions2.strokeWidth = 6.0F;
                // range now points to the green circle, which has the same center and radius, so
                // the remaining checks for this area give the same results.
                range = googleMap.addCircle(circleOptions2);
                MarkerOptions customerMarker = new MarkerOptions();
                customerMarker.position(areaCenters.get(i));
                // Hue 210 is BitmapDescriptorFactory.HUE_AZURE.
                customerMarker.icon = BitmapDescriptorFactory.defaultMarker(210.0F);
                StringBuilder builder = new StringBuilder();
                customerMarker.title = androidx.activity.MessageHelpers.resourceText(mResources, R.string.customerShop, builder, "");
                marker = googleMap.addMarker(customerMarker);
                circleColor = Color.GREEN;
            }
        }
    }

    /**
     * When typeFence is "Circle", draws a circle of radius meters around center in place of the
     * previous range. For any other type, draws a polygon through the four corner markers in place
     * of the previous polygon, and center is not used. In both cases a new GeoFenceListener is
     * then passed to the map.
     */
    public final void drawFence(LatLng center) {
        String fenceType = typeFence;
        maps.delegate.PolygonDelegate polygonDelegate = null;
        if (fenceType != null && fenceType.equalsIgnoreCase("Circle")) {
            // The radius is read before the old circle is removed; it comes from radius, which
            // defaults to 2000.
            int fenceRadius = radius;
            Circle previousRange = this.range;
            if (previousRange != null) {
                // remove the previous circle
                try {
                    da delegate = (maps.delegate.CircleDelegateProxy) previousRange.a;
                    delegate.v3(delegate.Z0(), 1);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                this.range = null;
            }
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(center);
            circleOptions.radius = fenceRadius;
            circleOptions.fillColor = Color.argb(75, Color.red(16711680), Color.green(16711680), Color.blue(16711680));
            circleOptions.strokeColor = 1157562368;
            circleOptions.strokeWidth = 6.0F;
            this.range = googleMap.addCircle(circleOptions);
        } else {
            Polygon previousPolygon = this.polygon;
            if (previousPolygon != null) {
                // remove the previous polygon
                try {
                    da delegate = (maps.delegate.PolygonDelegateProxy) previousPolygon.a;
                    delegate.v3(delegate.Z0(), 1);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                this.polygon = null;
            }
            // Corners are added in the order first, second, third, fourth. setupFence places them
            // so this order goes around the rectangle (top right, bottom right, bottom left, top
            // left) and the edges do not cross.
            PolygonOptions options = polygonOptions = new PolygonOptions();
            LatLng firstPoint = firstCorner.getPosition();
            if (firstPoint == null) {
                throw new NullPointerException("point must not be null.");
            }
            options.h.add(firstPoint);
            LatLng secondPoint = secondCorner.getPosition();
            if (secondPoint == null) {
                throw new NullPointerException("point must not be null.");
            }
            polygonOptions.h.add(secondPoint);
            LatLng thirdPoint = thirdCorner.getPosition();
            if (thirdPoint == null) {
                throw new NullPointerException("point must not be null.");
            }
            polygonOptions.h.add(thirdPoint);
            LatLng fourthPoint = fourthCorner.getPosition();
            if (fourthPoint == null) {
                throw new NullPointerException("point must not be null.");
            }
            polygonOptions.h.add(fourthPoint);
            polygonOptions.k = Color.RED;
            polygonOptions.j = 3.0F;
            polygonOptions.l = Color.argb(75, Color.red(16711680), Color.green(16711680), Color.blue(16711680));
            GoogleMap map = googleMap;
            PolygonOptions fenceOptions = polygonOptions;
            Polygon fencePolygon;
            try {
                Preconditions.checkNotNull(fenceOptions, "PolygonOptions must not be null");
                da delegate = map.a;
                Parcel data = delegate.Z0();
                l3.h_2.c(data, fenceOptions);
                Parcel reply = delegate.n0(data, 10);
                IBinder binder = reply.readStrongBinder();
                if (binder != null) {
                    // queryLocalInterface returns the local implementation when the object lives
                    // in this process and null otherwise; in the second case a proxy wraps the
                    // binder.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                    polygonDelegate = localInterface instanceof maps.delegate.PolygonDelegate ? (maps.delegate.PolygonDelegate) localInterface : new maps.delegate.PolygonDelegateProxy(binder);
                }
                // The reply parcel is recycled once the binder has been read from it.
                reply.recycle();
                fencePolygon = new Polygon(polygonDelegate);
            } catch (RemoteException e) {
                // A RemoteException from these calls is rethrown as the unchecked
                // RuntimeRemoteException, so callers of drawFence handle no checked exception.
                throw new RuntimeRemoteException(e);
            }
            this.polygon = fencePolygon;
        }
        GoogleMap map = googleMap;
        GeoFenceListener listener = new GeoFenceListener(this);
        da delegate = map.a;
        try {
            // Every call passes a fresh GeoFenceListener, wrapped in r_2, to the map.
            r_2 wrapper = new r_2(listener);
            Parcel data = delegate.Z0();
            l3.h_2.d(data, wrapper);
            delegate.v3(data, 84);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Returns a compass-style heading in degrees, clockwise from north, worked out from the plain
     * differences in latitude and longitude rather than on the sphere. From (0,0) to (1,1) gives
     * 45; south-east gives 135, south-west 225 and north-west 315. Due east gives 90, due south
     * 180, due west 270 and due north 360. Equal points give -360, which callers test for.
     */
    public final float getBearing(LatLng from, LatLng to) {

        double latDiff = Math.abs(from.latitude - to.latitude);
        double lngDiff = Math.abs( from.longitude - to.longitude);
        // Both differences are 0 here, so (0 - 0 + 360) % 360 - 360 = -360.
        if (from.latitude == to.latitude && from.longitude == to.longitude) {
            // same position
            return ((float) latDiff - (float) lngDiff + 360f) % 360f - 360f;
        } else if (from.latitude < to.latitude && from.longitude < to.longitude) {
            // q1
            return (float) (Math.toDegrees(Math.atan(lngDiff / latDiff)));
        } else if (from.latitude >= to.latitude && from.longitude < to.longitude) {
            // q2
            return (float) ((90 - Math.toDegrees(Math.atan(lngDiff / latDiff)) + 90));
        } else if (from.latitude >= to.latitude && from.longitude >= to.longitude) {
            // q3
            return (float) (180 + Math.toDegrees(Math.atan(lngDiff / latDiff)));
        } else if (from.latitude < to.latitude && from.longitude >= to.longitude) {
            // q4
            return (float) ((90 - Math.toDegrees(Math.atan(lngDiff / latDiff)) + 270));

        }
        return -1f;
    }

    /**
     * Copies the positions into a new list in the same order; the input list is left unchanged.
     */
    public final List<LatLng> toLatLngList(List<DeviceLocation> list) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (DeviceLocation location : list) {
            latLngs.add(new LatLng(location.latitude, location.longitude));
        }
        return latLngs;
    }

    /**
     * Sends message as one SMS to the cellNumber stored in UserVo, with no sent or delivery
     * intents, so the success toast only means sendTextMessage returned. Any exception, such as a
     * missing SMS permission or an empty number, shows the failure text instead.
     */
    public final void sendSms(String message) {
        UserVo globalValues = (UserVo) getApplicationContext();
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        try {
            SmsManager.getDefault().sendTextMessage(globalValues.cellNumber, null, message, null, null);
            Toast.makeText(getApplicationContext(), "" + mResources.getString(R.string.commandSend),
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Context context = getApplicationContext();
            StringBuilder builder = new StringBuilder();
            Toast.makeText(context, androidx.activity.MessageHelpers.resourceText(mResources, R.string.commandFaild, builder, ""),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends one SMS to the device number for each comma-separated value. With command "CMD" and
     * values "1,2", the messages "CMD 1" and "CMD 2" are sent; "1" alone sends "CMD 1". values
     * must not be null.
     */
    public final void sendSmsCommand(String command, String values) {
        UserVo globalValues = (UserVo) getApplicationContext();
        if (values.contains(",")) {
            // one message per comma separated value
            for (String value : values.trim().split(",")) {
                try {
                    SmsManager.getDefault().sendTextMessage(globalValues.cellNumber, null, command + " " + value, null, null);
                    Toast.makeText(getApplicationContext(), "" + mResources.getString(R.string.commandSend),
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Context context = getApplicationContext();
                    StringBuilder builder = new StringBuilder();
                    Toast.makeText(context, androidx.activity.MessageHelpers.resourceText(mResources, R.string.commandFaild, builder, ""),
                            Toast.LENGTH_LONG).show();
                }
            }
        } else {
            try {
                SmsManager.getDefault().sendTextMessage(globalValues.cellNumber, null, command + " " + values, null, null);
                Toast.makeText(getApplicationContext(), "" + mResources.getString(R.string.commandSend),
                        Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Context context = getApplicationContext();
                StringBuilder builder = new StringBuilder();
                Toast.makeText(context, androidx.activity.MessageHelpers.resourceText(mResources, R.string.commandFaild, builder, ""),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Rebuilds a stored fence when endLatitude is set: a rectangle from the start and end corners,
     * or, when endLongitude is "0", a circle of radius around the start point. Otherwise it lays
     * out a new fence around the last point of list according to typeFence. It then becomes the
     * map's marker click listener, is passed to the map wrapped, and calls drawFence to draw the
     * shape.
     */
    public final void setupFence(String endLatitude, String endLongitude, String startLatitude, String startLongitude,
                                 ArrayList<LatLng> list) {
        double offset = this.markerOffset;
        if (endLatitude != null && !endLatitude.equals("")) {
            // Stored rectangle with corners at (endLat, startLng), (startLat, startLng),
            // (startLat, endLng) and (endLat, endLng). new Double throws NumberFormatException for
            // any value that is not a number.
            if (endLongitude != null && !endLongitude.equalsIgnoreCase("0")) {
                // rectangle from the stored corners
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(new Double(endLatitude), new Double(startLongitude)));
                options.title = "";
                options.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_touming);
                fourthCorner = googleMap.addMarker(options);
                MarkerOptions options1 = new MarkerOptions();
                options1.position(new LatLng(new Double(startLatitude), new Double(startLongitude)));
                options1.title = mResources.getString(R.string.save);
                options1.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_lefttop);
                options1.draggable = true;
                (thirdCorner = googleMap.addMarker(options1)).setTag(mResources.getString(R.string.save));
                MarkerOptions options2 = new MarkerOptions();
                options2.position(new LatLng(new Double(startLatitude), new Double(endLongitude)));
                options2.title = "";
                options2.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_touming);
                secondCorner = googleMap.addMarker(options2);
                MarkerOptions options3 = new MarkerOptions();
                options3.position(new LatLng(new Double(endLatitude), new Double(endLongitude)));
                options3.title = mResources.getString(R.string.remove);
                options3.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_rightbottom);
                options3.draggable = true;
                (firstCorner = googleMap.addMarker(options3)).setTag(mResources.getString(R.string.remove));
            } else if (endLongitude != null && endLongitude.equalsIgnoreCase("0")) {
                // circle around the stored center
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(new LatLng(new Double(startLatitude), new Double(startLongitude)));
                circleOptions.radius = radius;
                circleOptions.fillColor = 0;
                circleOptions.strokeColor = 1157562368;
                circleOptions.strokeWidth = 6.0F;
                range = googleMap.addCircle(circleOptions);
                fenceSize = radius + ",0";
                // fenceOrigin comes from the last entry of locations rather than from the start
                // point, so locations must not be empty here.
                fenceOrigin = locations.get(locations.size() - 1).latitude + "," + locations.get(locations.size() - 1).longitude;
                MarkerOptions options = new MarkerOptions();
                // The corners sit 0.1 degree from the start point in each direction; the literal
                // 0.1 on the second corner equals markerOffset.
                options.position(new LatLng(new Double(startLatitude) + offset, new Double(startLongitude) - offset));
                options.title = "";
                options.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_touming);
                fourthCorner = googleMap.addMarker(options);
                MarkerOptions options1 = new MarkerOptions();
                options1.position(new LatLng(new Double(startLatitude) - offset, new Double(startLongitude) - offset));
                options1.title = mResources.getString(R.string.remove);
                options1.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_rightbottom);
                options1.draggable = true;
                (thirdCorner = googleMap.addMarker(options1)).setTag(mResources.getString(R.string.remove));
                MarkerOptions options2 = new MarkerOptions();
                options2.position(new LatLng(new Double(startLatitude) - offset, new Double(startLongitude) + 0.1));
                options2.title = "";
                options2.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_touming);
                secondCorner = googleMap.addMarker(options2);
                MarkerOptions options3 = new MarkerOptions();
                options3.position(new LatLng(new Double(startLatitude) + offset, new Double(startLongitude) + offset));
                options3.title = mResources.getString(R.string.save);
                options3.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_lefttop);
                options3.draggable = true;
                (firstCorner = googleMap.addMarker(options3)).setTag(mResources.getString(R.string.save));
            }
        } else {
            // A new fence needs a non-empty list, because every corner is placed relative to its
            // last point.
            String fenceType = typeFence;
            if (fenceType != null && fenceType.equalsIgnoreCase("Circle")) {
                // New circle: the two plain corners sit markerOffset (0.1 degree) from the last
                // point, and the two draggable ones sit circleOffset (0.007 degree) from it, close
                // to the center. fenceSize becomes "radius,0", for example "2000,0", and
                // fenceOrigin becomes the last point.
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(list.get(list.size() - 1).latitude + offset, list.get(list.size() - 1).longitude - offset));
                options.title = "";
                options.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_touming);
                fourthCorner = googleMap.addMarker(options);
                MarkerOptions options1 = new MarkerOptions();
                double circleOffset = this.circleOffset;
                options1.position(new LatLng(list.get(list.size() - 1).latitude - circleOffset,
                        list.get(list.size() - 1).longitude - circleOffset));
                options1.title = mResources.getString(R.string.remove);
                options1.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_rightbottom);
                options1.draggable = true;
                (thirdCorner = googleMap.addMarker(options1)).setTag(mResources.getString(R.string.remove));
                MarkerOptions options2 = new MarkerOptions();
                options2.position(new LatLng(list.get(list.size() - 1).latitude - offset, list.get(list.size() - 1).longitude + offset));
                options2.title = "";
                options2.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_touming);
                secondCorner = googleMap.addMarker(options2);
                MarkerOptions options3 = new MarkerOptions();
                options3.position(new LatLng(list.get(list.size() - 1).latitude + circleOffset,
                        list.get(list.size() - 1).longitude + circleOffset));
                options3.title = mResources.getString(R.string.save);
                options3.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_lefttop);
                options3.draggable = true;
                (firstCorner = googleMap.addMarker(options3)).setTag(mResources.getString(R.string.save));
                fenceSize = radius + ",0";
                fenceOrigin = list.get(list.size() - 1).latitude + "," + list.get(list.size() - 1).longitude;
            } else {
                // New rectangle around the last point. With the last point at (10.0, 20.0) the
                // corners are about (10.1, 19.9), (9.9, 19.9), (9.9, 20.1) and (10.1, 20.1).
                // fenceSize takes the third corner's latitude and the fourth corner's longitude,
                // about "9.9,19.9", and fenceOrigin takes the first corner, about "10.1,20.1".
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(list.get(list.size() - 1).latitude + offset, list.get(list.size() - 1).longitude - offset));
                options.title = "";
                options.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_touming);
                fourthCorner = googleMap.addMarker(options);
                MarkerOptions options1 = new MarkerOptions();
                options1.position(new LatLng(list.get(list.size() - 1).latitude - offset, list.get(list.size() - 1).longitude - offset));
                options1.title = mResources.getString(R.string.remove);
                options1.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_rightbottom);
                options1.draggable = true;
                (thirdCorner = googleMap.addMarker(options1)).setTag(mResources.getString(R.string.remove));
                MarkerOptions options2 = new MarkerOptions();
                options2.position(new LatLng(list.get(list.size() - 1).latitude - offset, list.get(list.size() - 1).longitude + 0.1));
                options2.title = "";
                options2.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_touming);
                secondCorner = googleMap.addMarker(options2);
                MarkerOptions options3 = new MarkerOptions();
                options3.position(new LatLng(list.get(list.size() - 1).latitude + offset, list.get(list.size() - 1).longitude + offset));
                options3.title = mResources.getString(R.string.save);
                options3.icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_mark_lefttop);
                options3.draggable = true;
                (firstCorner = googleMap.addMarker(options3)).setTag(mResources.getString(R.string.save));
                fenceSize = thirdCorner.getPosition().latitude + "," + fourthCorner.getPosition().longitude;
                fenceOrigin = firstCorner.getPosition().latitude + "," + firstCorner.getPosition().longitude;
            }
        }
        // onMarkerClick returns false, so taps on the corner markers keep the default info window
        // behavior.
        googleMap.setOnMarkerClickListener(this);
        da delegate = googleMap.a;
        try {
            // This activity is passed to the map wrapped in o3.p, and a RemoteException is
            // rethrown unchecked.
            o3.p listenerWrapper = new o3.p(this);
            Parcel data = delegate.Z0();
            l3.h_2.d(data, listenerWrapper);
            delegate.v3(data, 31);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        LatLng center;
        // The fence centers on the last point of list when there is one, otherwise on the stored
        // start point, such as startLatitude "10.5". With neither, drawFence receives null.
        if (list.size() > 0) {
            center = list.get(list.size() - 1);
        } else {
            if (startLatitude != null && !startLatitude.equalsIgnoreCase("")) {
                drawFence(new LatLng(new Double(startLatitude), new Double(startLongitude)));
                return;
            }
            center = null;
        }
        drawFence(center);
    }

    /**
     * The offsets are in degrees: 0.1 degree of latitude is about 11 km and 0.007 degree about 780
     * m.
     */
    public MapsActivityOther() {
        markerOffset = 0.1;
        circleOffset = 0.007;
    }

    @Override
    public final void onDestroy() {
        // Stops GPSService and drops the location receiver. LocalBroadcastManager ignores a
        // receiver that is not registered, so repeating this after onPause and onStop has no
        // effect.
        super.onDestroy();
        Intent intent = new Intent(this, GPSService.class);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
        GPSService.running = false;
        stopService(intent);
    }

    @Override
    public final void onPause() {
        // Tracking stops whenever the activity leaves the foreground: the receiver is
        // unregistered, the running flag is cleared and GPSService is stopped. onResume registers
        // the receiver again but does not restart the service; only onCreate and resetMap start
        // it.
        super.onPause();
        Intent intent = new Intent(this, GPSService.class);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
        GPSService.running = false;
        stopService(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The receiver is created once and then reused, and smsReceiver is recreated only together
        // with it. Because it is registered on the local broadcast manager, it receives the
        // GPSService action only when that action is sent through LocalBroadcastManager within
        // this app.
        if (receiver == null) {
            receiver = new LocationResultReceiver2(this);
            smsReceiver = new SmsReceiver1();
        }
        IntentFilter filter = new IntentFilter("com.example.cardrivetracker.GPSService");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        // Besides what onPause does, this also unregisters smsReceiver and shows the stop tracking
        // toast.
        super.onStop();
        Intent intent = new Intent(this, GPSService.class);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver);
        Toast.makeText(getApplicationContext(), mResources.getString(R.string.stopTracking), Toast.LENGTH_LONG).show();
        GPSService.running = false;
        stopService(intent);
    }

    /**
     * Reads incoming SMS broadcasts and stores in smsBody the text of any message part sent from
     * the tracked device's number.
     */
    public static class SmsReceiver1 extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                // Get Bundle object contained in the SMS intent passed in

                UserVo globalValues = (UserVo) mContext;
                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    // The "pdus" extra carries one byte array per message part, and createFromPdu
                    // decodes each of them.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    int length = pdus.length;
                    SmsMessage[] messages = new SmsMessage[length];

                    for (int i = 0; i < length; i++) {

                        messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

                        // Before the case-insensitive compare, the sender loses its first three
                        // characters and the stored number its first one. So a sender made of
                        // three prefix characters plus N matches a stored number made of one
                        // prefix character plus N.
                        String msgFrom = messages[i].getOriginatingAddress().substring(3);

                        // keep only messages coming from the tracked device's number
                        if (msgFrom.equalsIgnoreCase(globalValues.cellNumber.substring(1))) {
                            // When several parts match, smsBody keeps only the last one's body.
                            // Any exception, such as a missing pdus extra, a null mContext or a
                            // number shorter than its prefix, is swallowed and leaves smsBody
                            // unchanged.
                            smsBody = messages[i].getMessageBody().toString();
                        }
                    }
                }
            } catch (Exception e) {
            }

        }
    }
}
