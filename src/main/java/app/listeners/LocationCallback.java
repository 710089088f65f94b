/*
 * Serves three callbacks for the map screen held as target; which one runs depends on the listener
 * interface used and, for map taps, on mode. A successful location lookup stores the coordinates
 * on the RunServiceWhenDataON screen and marks them on its map. A polyline tap shows a toast
 * naming the numeric band tied to the line's colour. In mode 0 a map tap drives a geofence flow on
 * MapsActivity. It tests the tap sequence against the last drawn circle, draws a new 200 m circle
 * and marker at the tap, saves the point to the Markers table and, for user type "2", fetches
 * route text between the first two taps.
 */
package app.listeners;

import android.content.ContentValues;
import android.graphics.Color;
import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.route.StringDecoder;
import tracker.eagle.globaleagletracking.MapsActivity;
import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.RunServiceWhenDataON;
import tracker.eagle.globaleagletracking.UserVo;

public final class LocationCallback  implements GoogleMap.OnMapClickListener, GoogleMap.OnPolylineClickListener, OnSuccessListener {

    /**
     * Only 0 enables onMapClick; any other value makes map taps do nothing.
     */
    public final int mode;
    public final NavigationDrawerActivity target;

    public LocationCallback(NavigationDrawerActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        // A null location leaves the stored coordinates and the map unchanged.
        Location location = (Location) result;
        if (location != null) {
            RunServiceWhenDataON service = (RunServiceWhenDataON) this.target;
            service.latitude = location.getLatitude();
            service.longitude = location.getLongitude();
            LatLng position = new LatLng(service.latitude, service.longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(position);
            markerOptions.title = service.resources.getString(R.string.yourhere);
            markerOptions.icon = BitmapDescriptorFactory.fromResource(R.drawable.car12);
            // This second assignment replaces the car drawable, so the marker is shown as the
            // default pin with hue 210.
            markerOptions.icon = BitmapDescriptorFactory.defaultMarker(210.0F);
            service.map.addMarker(markerOptions);
            // The camera is first centred on the point without animation, then animated to zoom
            // level 11 around it.
            service.map.moveCamera(CameraUpdateFactory.newLatLng(position));
            service.map.animateCamera(CameraUpdateFactory.zoomTo(11.0F));
        }

    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        // Each colour is tested in its own if against the polyline's colour; since the colours
        // differ, at most one toast shows. The bands are #18407c for 0 to 30, gray for 30 to 60,
        // green for 60 to 80, cyan for 80 to 100, #800080 for 100 to 120 and red for above 120.
        if(Color.parseColor("#18407c")==polyline.getColor())
        {
            Toast.makeText(((MapsActivityOther)this.target).getBaseContext(), ((MapsActivityOther)this.target).mResources.getString(R.string.greaterThen)  + " 0 " + ((MapsActivityOther)this.target).mResources.getString(R.string.lessThen) + " 30 " ,Toast.LENGTH_LONG).show();
        }
        if(Color.parseColor("#800080")==polyline.getColor())
        {
            Toast.makeText(((MapsActivityOther)this.target).getBaseContext(), ((MapsActivityOther)this.target).mResources.getString(R.string.greaterThen) +" 100 " + ((MapsActivityOther)this.target).mResources.getString(R.string.lessThen) + " 120 " ,Toast.LENGTH_LONG).show();
        }
        if(Color.GRAY==polyline.getColor())
        {
            Toast.makeText(((MapsActivityOther)this.target).getBaseContext(), ((MapsActivityOther)this.target).mResources.getString(R.string.greaterThen) + " 30 " + ((MapsActivityOther)this.target).mResources.getString(R.string.lessThen) + " 60 " ,Toast.LENGTH_LONG).show();
        }
        if(Color.GREEN==polyline.getColor())
        {
            Toast.makeText(((MapsActivityOther)this.target).getBaseContext(), ((MapsActivityOther)this.target).mResources.getString(R.string.greaterThen)  + " 60 " + ((MapsActivityOther)this.target).mResources.getString(R.string.lessThen) + " 80 " ,Toast.LENGTH_LONG).show();
        }
        if(Color.CYAN==polyline.getColor())
        {
            Toast.makeText(((MapsActivityOther)this.target).getBaseContext(), ((MapsActivityOther)this.target).mResources.getString(R.string.greaterThen) + " 80 " + ((MapsActivityOther)this.target).mResources.getString(R.string.lessThen) + " 100 " ,Toast.LENGTH_LONG).show();
        }
        if(Color.RED==polyline.getColor())
        {
            Toast.makeText(((MapsActivityOther)this.target).getBaseContext(), ((MapsActivityOther)this.target).mResources.getString(R.string.greaterThen) + " 120" ,Toast.LENGTH_LONG).show();
        }
        // A fully transparent line marks a stretch without signal.
        if(Color.parseColor("#00000000")==polyline.getColor())
        {
            Toast.makeText(((MapsActivityOther)this.target).getBaseContext(), "No GSM/GPRS/GPS Signal Erea" ,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // create geofence
        switch (mode) {
			case 0: {
				// The list is also cleared once it reaches three further down, so within this
				// method it never grows past three.
				if (((MapsActivity) this.target).tappedPoints.size() > 3) {
					((MapsActivity) this.target).tappedPoints.clear();
					((MapsActivity) this.target).googleMap.clear();
				}

				((MapsActivity) this.target).tappedPoints.add(latLng);

				// distanceBetween writes the distance in metres into dist[0].
				float[] dist = new float[2];

				// From the second tap on, the second tapped point is measured against the circle
				// drawn at the previous tap. For taps p1 then p2, the distance runs from p2 to the
				// centre of p1's circle, and more than the 200 m radius gives the Outside toast.
				if (((MapsActivity) this.target).tappedPoints.size() >= 2) {
					LatLng first = (LatLng) ((MapsActivity) this.target).tappedPoints.get(0);
					LatLng second = (LatLng) ((MapsActivity) this.target).tappedPoints.get(1);

					Location.distanceBetween(second.latitude, second.longitude,
							((MapsActivity) this.target).circle.getCenter().latitude, ((MapsActivity) this.target).circle.getCenter().longitude, dist);

					Toast toast;
					if (dist[0] > ((MapsActivity) this.target).circle.getRadius()) {
						toast = Toast.makeText(((MapsActivity) this.target).getBaseContext(),
								"Outside, distance from center: " + dist[0] + " radius: " + ((MapsActivity) this.target).circle.getRadius(),
								Toast.LENGTH_LONG);
					} else {
						toast = Toast.makeText(((MapsActivity) this.target).getBaseContext(),
								"Inside, distance from center: " + dist[0] + " radius: " + second.latitude + "---" + second.longitude, Toast.LENGTH_LONG);
					}
					toast.show();

				}

				// Example: on a third tap p3, the test above measures p2 against the circle at p2,
				// which gives 0 and so Inside. The list and map are then wiped here, so the route
				// block below sees an empty list and is skipped, and p3's circle starts a fresh
				// sequence.
				if (((MapsActivity) this.target).tappedPoints.size() >= 3) {
					((MapsActivity) this.target).tappedPoints.clear();
					((MapsActivity) this.target).googleMap.clear();
				}
				// The circle added from these options replaces target.circle and becomes the
				// reference for the next tap's distance test.
				CircleOptions circleOptions = new CircleOptions();

				circleOptions.center(latLng);
				circleOptions.radius = 200.0;

				circleOptions.fillColor = 1157562368;

				circleOptions.strokeColor = Color.RED;

				circleOptions.strokeWidth = 6.0f;

				((MapsActivity) this.target).circle = ((MapsActivity) this.target).googleMap.addCircle(circleOptions);

				MarkerOptions mOptions1 = new MarkerOptions();
				mOptions1.position(latLng);
				((MapsActivity) this.target).googleMap.addMarker(mOptions1);
				((MapsActivity) this.target).markerDb.open();
				// Each tap is saved as a Markers row holding the tap's longitude and latitude,
				// between the open call above and the close call after the insert.
				androidx.activity.result.LocalStore markerDb = ((MapsActivity) this.target).markerDb;
				ContentValues values = new ContentValues();
				values.put("ID", (Integer) null);
				values.put("Name", "A");
				values.put("Longitude", Double.valueOf(latLng.longitude));
				values.put("Latitude", Double.valueOf(latLng.latitude));
				values.put("deviceId", (String) null);
				long id = markerDb.database.insert("Markers", null, values);
				int len = new Long(id).intValue();

				((MapsActivity) this.target).markerDb.close();

				// Only user type "2", read from the application object, gets route drawing and
				// route text.
				if (((UserVo) ((MapsActivity) this.target).getApplicationContext()).userType.equals("2")) {

					if (((MapsActivity) this.target).tappedPoints.size() >= 2) {

						try {
							LatLng first = (LatLng) ((MapsActivity) this.target).tappedPoints.get(0);
							// The first two taps are appended to the route helper's points before
							// drawRoute, so the route runs between them.
							LatLng second = (LatLng) ((MapsActivity) this.target).tappedPoints.get(1);
							((MapsActivity) this.target).routeHelper.points.add(first);
							((MapsActivity) this.target).routeHelper.points.add(second);
							((MapsActivity) this.target).routeHelper.drawRoute();
							String time1 = "0", time2 = null;

							Boolean flag = true;


							// Two requests are built for the same pair of points: RouteTextTask
							// mode 0 fills time1 and mode 1 fills time2, which are shown as Total
							// and Duration.
							StringDecoder distanceRequest = new StringDecoder(first, second, ((MapsActivity) this.target).routeHelper.apiKey, ((MapsActivity) this.target).routeHelper.travelMode, flag, ((MapsActivity) this.target).routeHelper);
							String distanceUrl = distanceRequest.buildUrl();
							ExecutorService executor = Executors.newSingleThreadExecutor();
							// start the background task
							Future<String> result = executor.submit(new RouteTextTask(distanceRequest, distanceUrl, 0));
							// shutdown still lets the submitted task run; get then blocks this
							// map-tap callback, which runs on the UI thread, until the text
							// arrives.
							executor.shutdown();
							try {
								// If a task fails or the wait is interrupted, time1 stays "0" and
								// time2 stays null, so the label can read "Total 0 Duration null".
								time1 = result.get();
							} catch (InterruptedException e) {
								// keeps the default value
							} catch (ExecutionException e) {
								// keeps the default value
							}

							StringDecoder durationRequest = new StringDecoder(first, second, ((MapsActivity) this.target).routeHelper.apiKey, ((MapsActivity) this.target).routeHelper.travelMode, flag, ((MapsActivity) this.target).routeHelper);
							String durationUrl = durationRequest.buildUrl();
							executor = Executors.newSingleThreadExecutor();
							// start the background task
							Future<String> result2 = executor.submit(new RouteTextTask(durationRequest, durationUrl, 1));
							executor.shutdown();
							try {
								time2 = result2.get();
							} catch (ExecutionException | InterruptedException e) {
								// keeps the default value
							}
							((MapsActivity) this.target).distanceText.setText("Total " + time1 + " Duration " + time2);

						} catch (Exception e) {
							// Any other exception in the route block is shown in a toast with the
							// exception's text.
							Toast.makeText(((MapsActivity) this.target).getBaseContext(),
									"Inside, distance from center: " + e, Toast.LENGTH_LONG).show();
						}
					}
				}
			}
			// Case 0 falls through to here after its work, and any other mode returns at once.
			default: {
				return;
			}
		}

    }
}
