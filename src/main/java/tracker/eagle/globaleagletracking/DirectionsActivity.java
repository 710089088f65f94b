/*
 * Map screen for route directions. onCreate loads the map fragment and hands MapReadyCallback to
 * getMapAsync. download turns the origin and destination fields into a Directions API request and
 * passes it to RouteDownloadTask, while it opens a fixed multi-stop driving route in the Google
 * Maps app.
 */
package tracker.eagle.globaleagletracking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import app.listeners.MapReadyCallback;
import app.listeners.NavigationDrawerActivity;
import app.listeners.RouteDownloadTask;

public class DirectionsActivity extends NavigationDrawerActivity {

    public MarkerOptions destination ;
    public LatLng origin;
    public GoogleMap map;
    public Polyline routeLine = null;
    public final MapReadyCallback mapReadyCallback = new MapReadyCallback(this);


    /**
     * Takes a View so it can be wired as a click handler; origin and destination must both be
     * non-null, or it throws before any request is made.
     */
    public void download(View view) {
        LatLng originPos = origin;
        LatLng destPos = destination.position;

        String str_origin = "origin=" + originPos.latitude + "," + originPos.longitude;
        String str_dest = "destination=" + destPos.latitude + "," + destPos.longitude;

        Toast.makeText(getApplicationContext(),str_dest+"--Show---"+str_origin,Toast.LENGTH_LONG).show();

        String mode = "mode=driving";

        // For origin 1.5,2.5 and destination 3.0,4.0 the query becomes
        // origin=1.5,2.5&destination=3.0,4.0&sensor=false&mode=driving, appended after json? in
        // the request URL.
        String fullWay = str_origin+"&";
        fullWay += str_dest+"&";
        fullWay += "sensor=false"+"&";
        fullWay += mode;

        // Output format
        String output = "json";
        // Building the url to the web service

        String url = "https://maps.googleapis.com/maps/api/directions/"+output+"?" + fullWay;

        // The download runs asynchronously, so this method returns before any route data arrives.
        RouteDownloadTask routeDownloadTask = new RouteDownloadTask(this);

        // Start downloading json data from Google Directions API
        routeDownloadTask.execute(url);


    }

    public void it(View view) {
        Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1&origin=33.54809,72.53675&destination=33.567997728,72.635997456&" +
                "waypoints=33.546657,72.563880|33.567400,72.606090|33.561821,72.621705&travelmode=driving&dir_action=navigate");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to the Google Maps package and checking resolveActivity means
        // nothing happens when that app is missing, instead of an ActivityNotFoundException.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(this.getPackageManager()) != null)
            startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directions);
        SupportMapFragment fm = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.dircetions_actvity_map);

        // The callback is delivered once the map is ready; the map field is not set in this
        // method.
        fm.getMapAsync(mapReadyCallback);
    }
}
