/*
 * Handles two map events for MapsActivityOther. A click on the info window of a marker tagged with
 * a DeviceLocation opens a popup with close, send and delete buttons for that place, and any other
 * marker is handed to a new GeoFenceListener. A map click does something only in add-place mode:
 * it draws a circle and marker at the point, stores the place in the local Markers table, starts
 * DeviceCommandTask to post it, and adds the point to placePoints.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.GoogleMap;

import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;

public final class MapEventHandler implements GoogleMap.OnMapClickListener, GoogleMap.OnInfoWindowClickListener {

	public final MapsActivityOther activity;

	public MapEventHandler ( MapsActivityOther parentActivity )
	{
		this.activity = parentActivity;
	}

	@Override
	public void onInfoWindowClick ( Marker marker )
	{
		// Only a tag that is a DeviceLocation opens the place popup, and a null tag fails
		// instanceof and goes to the else branch.
		if (marker.getTag() instanceof DeviceLocation) {
			DeviceLocation place = ((DeviceLocation) marker.getTag());
			final MapsActivityOther act = this.activity;
			final LayoutInflater layoutInflater = (LayoutInflater) act.getBaseContext().
			getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View popupView = layoutInflater.inflate(R.layout.
			activity_marker, null);
			// The final true makes the popup focusable so the message box can take typing, and the
			// same popup object is handed to each button listener.
			final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			final UserVo appview = (UserVo) act.getApplicationContext();
			final EditText msgInput = (EditText) popupView.findViewById(R.id.msgtext);
			msgInput.setText(place.name);
			
			((Button) popupView.findViewById(R.id.closeBtn)).setOnClickListener(
					new androidx.appcompat.widget.ViewClickListener(MapEventHandler.this, 9, popupWindow));

			((Button) popupView.findViewById(R.id.msgSend)).setOnClickListener(
					new app.view.AdminSmsListener(MapEventHandler.this, popupView, place, popupWindow, 2));

			((Button) popupView.findViewById(R.id.msgDelete)).setOnClickListener(
					new ActionClickListener(MapEventHandler.this, place, popupWindow, 4));

			popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		} else {
			// the fence corners and the vehicle marker share this info-window listener
			new GeoFenceListener(this.activity).onInfoWindowClick(marker);
		}
	}

	@Override
	public void onMapClick ( LatLng point )
	{
		final MapsActivityOther act = this.activity;
		// Outside add-place mode a click on the map is ignored.
		if (act.addPlaceMode) {
			final UserVo appview = (UserVo) act.getApplicationContext();
			CircleOptions circleOptions = new CircleOptions();
			circleOptions.center(point); // Center of the circle
			circleOptions.radius = 20.0; // Radius of the circle
			circleOptions.fillColor = 0; // Transparent color
			circleOptions.strokeColor = 1157562368; // Semi-transparent red
			circleOptions.strokeWidth = 6.0F; // Border width of the circle
			// The new circle and marker overwrite the activity's placeCircle and placeMarker
			// fields, so only the latest pair stays referenced, while placePoints keeps every
			// point.
			act.placeCircle = act.googleMap.addCircle(circleOptions);

			final MarkerOptions marker = new MarkerOptions();
			// placing a marker on the touched position
			marker.position(point);

			act.placeMarker = act.googleMap.addMarker(marker);
			
			act.currentPlace = new DeviceLocation();
			act.currentPlace.latitude = point.latitude;
			act.currentPlace.longitude = point.longitude;
			act.currentPlace.deviceId = act.dashboardDeviceId;
			// Every new place starts with the fixed name A and the dashboard device id.
			act.currentPlace.name = "A";

			// The database is opened just for this insert and closed right after it, and the row
			// copies the place's id, name, coordinates and device id.
			act.markerDb.open();
			androidx.activity.result.LocalStore db = act.markerDb;
			DeviceLocation newPlace = act.currentPlace;
			ContentValues values = new ContentValues();
			values.put("ID", newPlace.id);
			values.put("Name", newPlace.name);
			values.put("Longitude", Double.valueOf(newPlace.longitude));
			values.put("Latitude", Double.valueOf(newPlace.latitude));
			values.put("deviceId", newPlace.deviceId);
			long id = db.database.insert("Markers", null, values);
			
			Integer pid = new Long(id).intValue();
			act.markerDb.close();
			act.strUpdate = "no";
			try {
				// The upload runs asynchronously, so the toast right after it reports that the
				// command was sent, not that the server took it.
				new DeviceCommandTask(act, 1, 0).execute(new String[]{"http://203.0.113.10/html/InsertPlaces.php"});
				Toast.makeText(act.getApplicationContext(), "" + act.mResources.getString(R.string.commandSend), Toast.LENGTH_SHORT)
				.show();
			} catch (Exception e) {
				Toast.makeText(act.getApplicationContext(), " Exception in Service.hello... ", Toast.LENGTH_SHORT).show();
			}
			// The point is recorded after the local insert, whether or not starting the upload
			// threw.
			act.placePoints.add(point);

		}
	}
}
