package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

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
        String resultCode = intent.getExtras().getString("RESULT_CODE");

        if (resultCode.equals(local)){

            LatLng longg;

            MapsActivity aContext = this.activity;

            aContext.markerDb.y();
            // geofences db tables
            aContext.pathRows = aContext.markerDb.q();
            aContext.markerDb.m();
            aContext.geofenceRows = aContext.markerDb.r();

            if (aContext.pathRows.size() > 0) {
                // for the convert the value form latlong it return the arraylist of locations
                ArrayList<LatLng> localPoints = MapsActivity.toLatLngList(aContext, aContext.pathRows);
                ArrayList<LatLng> geofenceCircles = MapsActivity.toLatLngList(aContext, aContext.geofenceRows);

                aContext.googleMap.e();

                double distance = 0d;
                o3.g_2 mMapuuuu=aContext.googleMap;
                // marker at the first point of the path
                LatLng location2 = localPoints.get(0);
                q3.i_2 cameraUpdate = new q3.i_2();
                cameraUpdate.c(location2);
                o3.g_2 map =mMapuuuu;
                cameraUpdate.i =   "Current location";
                map.b(cameraUpdate);
                mMapuuuu.j(l5.c_2.x(location2));
                o3.g_2 mMapooo = aContext.googleMap;
                q3.n_2 polylineOptions = new q3.n_2();
                polylineOptions.i = 7f;
                polylineOptions.j = Color.RED;
                polylineOptions.m=true;

                polylineOptions.c(localPoints);
                q3.m_2 polyline = mMapooo.c(polylineOptions);
                longg =  localPoints.get(0);
                // to move the camera
                CameraPosition cameraPosition = new CameraPosition(longg, 15f, 40f, 90f);
                LatLng lastPoint = localPoints.get(localPoints.size() - 1);
                aContext.googleMap.j(l5.c_2.x(new LatLng(lastPoint.latitude, lastPoint.longitude)));
                mMapooo.d (l5.c_2.w(cameraPosition));

                // path length in kilometres
                distance += (j3.d_2.e(polyline.b()) + 0.0) / 1000.0;


                aContext.distanceText.setText(aContext.appContext.getString(R.string.distance)  + ": " +
                        new DecimalFormat("##.##").format(distance));
                for ( int len = 0; len < geofenceCircles.size(); len++) {


                    q3.e_2 circleOptions = new q3.e_2();

                    circleOptions.c( geofenceCircles.get(len));
                    circleOptions.i = 200.0;

                    circleOptions.l  = 1157562368;

                    circleOptions.k  = Color.RED;

                    circleOptions.j = 6.0f;

                    aContext.circle = aContext.googleMap.a(circleOptions);
                    q3.i_2 mOptions=new q3.i_2();
                    mOptions.c( geofenceCircles.get(len));
                    aContext.googleMap.b(mOptions);
                    float[] dist = new float[1];

                    // distance from the last path point to the geofence center
                    Location.distanceBetween(lastPoint.latitude, lastPoint.longitude, aContext.circle.a().latitude, aContext.circle.a().longitude, dist);

                    // to make text content to toast
                        if (!(dist[0] > aContext.circle.b())) {
                            Toast toast;
                                toast = Toast.makeText(aContext.getBaseContext(),
                                        "Inside, distance from center: " + dist[0] + " radius: " + geofenceCircles.get(len).latitude +
                                                "---" + geofenceCircles.get(len).longitude, Toast.LENGTH_LONG);
                            toast.show();
                           }                    }




            }
        }
    }

}
