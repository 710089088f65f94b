/*
 * Bundles three map callbacks that each cast the stored activity to a different screen type:
 * info-window long clicks for MultiCheckBox, location results for MapsActivity and info-window
 * clicks for LiveTrack. An instance must therefore be registered only for the callbacks that match
 * the activity it was built with; otherwise the cast throws ClassCastException. The location
 * callback stores the fix on the activity, resolves a device identifier, redraws the map around
 * the fix and uploads the fix when it is accurate enough.
 */
package app.listeners;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.CameraUpdateFactory;

import java.util.List;

import tracker.eagle.globaleagletracking.LiveTrack;
import tracker.eagle.globaleagletracking.MapsActivity;
import tracker.eagle.globaleagletracking.MultiCheckBox;

public final class MapCallbacks implements GoogleMap.OnInfoWindowClickListener, OnSuccessListener, GoogleMap.OnInfoWindowLongClickListener {
    public final FragmentActivity activity;

    public MapCallbacks(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInfoWindowLongClick(Marker point) {
        // Records the long-pressed marker's position and zoom 11 on the screen; the camera is not
        // moved here.
        final MultiCheckBox activity = (MultiCheckBox) this.activity;
        activity.lastPosition = point.getPosition();
        activity.zoom = 11;
    }

    @Override
    public final void onSuccess(Object locationObject) {
        // Receives the result of a location request, cast to Location, which may be null.
        final Location location = (Location) locationObject;
        final MapsActivity activity = (MapsActivity) this.activity;
        // With no fix, the previously stored values are shown in a long toast and the map is left
        // untouched.
        if (location == null) {
            Context applicationContext = activity.getApplicationContext();
            StringBuilder s = new StringBuilder();
            s.append(activity.latitude);
            s.append("----");
            s.append(activity.longitude);
            s.append(" ---");
            s.append(activity.deviceId);
            s.append("----else...");
            s.append(activity.fixTime);
            s.append("...");
            s.append(activity.accuracy);
            s.append(".: ");
            s.append(activity.speed);
            Toast.makeText(applicationContext, s.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        activity.speed = location.getSpeed();
        activity.altitude = location.getAltitude();
        activity.fixTime = location.getTime();
        activity.accuracy = location.getAccuracy();
        // The identifier comes from the IMEI on API 26 and later and from getDeviceId below that;
        // both paths need READ_PHONE_STATE.
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (telephonyManager != null) {
                    try {
                        deviceId = telephonyManager.getImei();
                    } catch (Exception exception) {
                        // Falls back to the Android ID when the IMEI cannot be read
                        deviceId = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                }
            } else {
                // Without the permission, a permission request is started and deviceId stays null
                // for this fix.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1010);
            }
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1010);
        }
        // Stored even when null, so a missing permission or telephony service clears the previous
        // identifier.
        activity.deviceId = deviceId;
        // The whole map is cleared before the single current-location marker is added, so earlier
        // markers and lines vanish on every fix.
        activity.googleMap.clear();
        GoogleMap map = activity.googleMap;
        LatLng latLng = new LatLng(activity.latitude, activity.longitude);
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title = "Current location";
        map.addMarker(markerOptions);
        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // Only fixes with accuracy under 14.0 are uploaded: 9.5 starts the InsertCoordinates
        // request, while 20.0 does not.
        if (activity.accuracy < 14.0) {
            new app.http.RequestTask(activity).execute(new String[]{"http://203.0.113.10/html/InsertCoordinates.php"});
        }
        GoogleMap trackMap = activity.googleMap;
        LatLng polylinePoint = new LatLng(activity.latitude, activity.longitude);
        // Draws a red geodesic polyline of width 6 that holds just the current point. It then
        // moves the camera there and animates to zoom 15 with tilt and bearing 0.
        if (trackMap != null) {
            final PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width = 6.0F;
            polylineOptions.color = Color.RED;
            polylineOptions.geodesic = true;
            // The point is appended directly to the list held by the options object.
            List<LatLng> points = (List<LatLng>) polylineOptions.points;
            Preconditions.checkNotNull(points, "point must not be null.");
            points.add(polylinePoint);
            trackMap.addPolyline(polylineOptions);
            CameraPosition cameraPosition = new CameraPosition(polylinePoint, 15.0F, 0.0F, 0.0F);
            activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(polylinePoint));
            trackMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public final void onInfoWindowClick(Marker point) {
        // Only markers without a tag toggle following; tagged markers are ignored.
        if (point.getTag() == null) {
            final LiveTrack activity = (LiveTrack) this.activity;
            boolean followCamera;
            // followCamera is static on LiveTrack, so the toggle is shared by every instance.
            // Turning it on shows the vehicle marker's info window, and turning it off hides it.
            if (!LiveTrack.followCamera) {
                activity.vehicleMarker.showInfoWindow();
                followCamera = true;
            } else {
                activity.vehicleMarker.hideInfoWindow();
                followCamera = false;
            }
            LiveTrack.followCamera = followCamera;
        }
    }
}
