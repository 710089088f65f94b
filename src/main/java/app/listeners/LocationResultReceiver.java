/*
 * Redraws the MapsActivity map when a broadcast carrying RESULT_CODE "LOCAL" arrives. Stored route
 * points and geofence places are read through markerDb and turned into LatLng lists. The route is
 * drawn as a red geodesic path with a marker at its first point, followed by a 200 m circle and
 * marker for each geofence. The path length is shown in kilometres on distanceText, and each
 * geofence that contains the path's last point raises a toast.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.maps.android.SphericalUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import tracker.eagle.globaleagletracking.MapsActivity;
import tracker.eagle.globaleagletracking.R;

public final class LocationResultReceiver extends BroadcastReceiver {

    public final MapsActivity activity;

    public LocationResultReceiver(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String local = "LOCAL";
        // Any other result code leaves the map as it was.
        String resultCode = intent.getExtras().getString("RESULT_CODE");

        if (resultCode.equals(local)){

            LatLng start;

            MapsActivity activity = this.activity;

            // routePoints is read between the open and close calls on the marker database.
            activity.markerDb.open();
            // geofences db tables
            activity.pathRows = activity.markerDb.routePoints();
            activity.markerDb.close();
            activity.geofenceRows = activity.markerDb.places();

            // With no route rows nothing is cleared or drawn, and geofences are not shown either,
            // because they are drawn only inside this block.
            if (activity.pathRows.size() > 0) {
                // for the convert the value form latlong it return the arraylist of locations
                ArrayList<LatLng> localPoints = MapsActivity.toLatLngList(activity, activity.pathRows);
                ArrayList<LatLng> geofenceCircles = MapsActivity.toLatLngList(activity, activity.geofenceRows);

                // The whole map is cleared first so that repeated broadcasts do not stack paths,
                // markers and circles.
                activity.googleMap.clear();

                double distance = 0d;
                GoogleMap markerMap=activity.googleMap;
                // marker at the first point of the path
                LatLng firstPoint = localPoints.get(0);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(firstPoint);
                GoogleMap map =markerMap;
                markerOptions.title =   "Current location";
                map.addMarker(markerOptions);
                markerMap.moveCamera(CameraUpdateFactory.newLatLng(firstPoint));
                GoogleMap routeMap = activity.googleMap;
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.width = 7f;
                polylineOptions.color = Color.RED;
                polylineOptions.geodesic=true;

                polylineOptions.addAll(localPoints);
                Polyline polyline = routeMap.addPolyline(polylineOptions);
                start =  localPoints.get(0);
                // to move the camera
                CameraPosition cameraPosition = new CameraPosition(start, 15f, 40f, 90f);
                // The camera is set to the last point, then animated to a position centred on the
                // first point at zoom 15, tilt 40 and bearing 90, so it ends over the first point.
                LatLng lastPoint = localPoints.get(localPoints.size() - 1);
                activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lastPoint.latitude, lastPoint.longitude)));
                routeMap.animateCamera (CameraUpdateFactory.newCameraPosition(cameraPosition));

                // path length in kilometres
                distance += (SphericalUtil.computeLength(polyline.getPoints()) + 0.0) / 1000.0;


                activity.distanceText.setText(activity.appContext.getString(R.string.distance)  + ": " +
                        new DecimalFormat("##.##").format(distance));
                // Each geofence gets its own circle; activity.circle is overwritten each pass,
                // ends holding the last circle, and is what the distance test reads.
                for ( int index = 0; index < geofenceCircles.size(); index++) {


                    CircleOptions circleOptions = new CircleOptions();

                    circleOptions.center( geofenceCircles.get(index));
                    circleOptions.radius = 200.0;

                    circleOptions.fillColor  = 1157562368;

                    circleOptions.strokeColor  = Color.RED;

                    circleOptions.strokeWidth = 6.0f;

                    activity.circle = activity.googleMap.addCircle(circleOptions);
                    MarkerOptions mOptions=new MarkerOptions();
                    mOptions.position( geofenceCircles.get(index));
                    activity.googleMap.addMarker(mOptions);
                    // Only dist[0] is written. A last point 150 m from the centre lies inside the
                    // 200 m radius and gives a toast; at 250 m no toast shows.
                    float[] dist = new float[1];

                    // distance from the last path point to the geofence center
                    Location.distanceBetween(lastPoint.latitude, lastPoint.longitude, activity.circle.getCenter().latitude, activity.circle.getCenter().longitude, dist);

                    // to make text content to toast
                        if (!(dist[0] > activity.circle.getRadius())) {
                            Toast toast;
                                toast = Toast.makeText(activity.getBaseContext(),
                                        "Inside, distance from center: " + dist[0] + " radius: " + geofenceCircles.get(index).latitude +
                                                "---" + geofenceCircles.get(index).longitude, Toast.LENGTH_LONG);
                            toast.show();
                           }                    }




            }
        }
    }

}
