/*
 * Each location batch updates the activity's current position fields and speed label, extends its
 * route through the static updateRoute, then starts a RequestTask that posts to the coordinate
 * insert script. All fields are written on the activity held since construction.
 */
package app.listeners;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import tracker.eagle.globaleagletracking.LMapsActivity;

/**
 * Keeps a fixed reference to one LMapsActivity, set at construction, and is its fused-location
 * callback: each fix extends the mine-track route and is posted to the backend.
 */
public final class MineTrackLocationCallback extends LocationCallback {

    public final LMapsActivity activity;

    public MineTrackLocationCallback(LMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        // Only the newest location of the batch is used; a batch without one leaves everything
        // unchanged.
        Location location = result.getLastLocation();
        if (location == null) {
            return;
        }
        LMapsActivity activity = this.activity;
        activity.lastLocation = location;
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        activity.altitude = location.getAltitude();
        activity.bearing = location.getBearing();
        activity.deviceTime = location.getTime();
        // getSpeed is in metres per second and times 3.6 gives km/h, truncated: 5.5 m/s becomes
        // 19.8 and shows 19.
        activity.speedView.setText("Speed: " + (int) (location.getSpeed() * 3.6f) + " Km/h");
        LMapsActivity.updateRoute(activity, location);
        // A new task is started for every location, and only after the activity's fields above
        // have been updated.
        new app.http.RequestTask(activity).execute(new String[]{"http://203.0.113.10/html/InsertCoordinates.php"});
    }
}
