/*
 * Handles clicks for the buttons of a fleet map screen, with one instance per button and the
 * action code choosing the behaviour. Every branch reads and writes fields of the shared
 * FleetMapView: its GoogleMap, toolbar buttons, count labels, vehicle lists, selection and filter
 * flags. Action 0 opens a filter popup whose checkboxes are stored back on the view, and 1 wipes
 * the map and all vehicle state. Actions 2 and 3 update the route and traffic buttons, 4 cycles
 * the map type, and any other code follows the selected vehicle in MapsActivityOther.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import tracker.eagle.globaleagletracking.FleetMapView;
import tracker.eagle.globaleagletracking.FleetService;
import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;

public final class MapButtonListener implements View.OnClickListener {
    public final FleetMapView mapView;
    public final int action;

    public MapButtonListener(FleetMapView mapView, int action) {
        this.action = action;
        this.mapView = mapView;
    }

    @Override
    public final void onClick(View view) {
        FleetMapView mapView = this.mapView;
        switch (action) {
            // Although written first, default runs only for codes outside 0 to 4. It always
            // switches the follow button to its active icon and label, then goes further only if a
            // vehicle is selected.
            default: {
                Drawable icon = mapView.getResources().getDrawable(R.drawable.cab_btn_follow_active);
                mapView.followButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                mapView.followButton.setText(mapView.resources.getString(R.string.follow));
                if (mapView.selectedInfo != null) {
                    // The vehicle labels and the map's filter, list and view states are stored on
                    // the UserVo application object, which outlives this activity, so the next
                    // screen can read them.
                    UserVo user = ((UserVo) mapView.getApplicationContext());
                    user.selectedLabel = mapView.selectedInfo.vehicleNo;
                    user.selectedCarNo = mapView.selectedInfo.vehicleNo;
                    user.filterState = mapView.filterState;
                    user.listState = mapView.listState;
                    user.viewState = mapView.viewState;
                    // The selected vehicle's identifiers, command strings and geofence settings go
                    // into the intent as string extras under fixed keys.
                    Intent intent = new Intent().setClass(mapView, MapsActivityOther.class);
                    Bundle extras = new Bundle();
                    extras.putString("DeviceId", mapView.selectedInfo.deviceId);
                    extras.putString("DeviceType", mapView.selectedInfo.deviceType);
                    extras.putString("gprscommand", mapView.selectedInfo.gprsCommand);
                    extras.putString("cellNo", mapView.selectedInfo.cellNo);
                    extras.putString("carNo", mapView.selectedInfo.vehicleNo);
                    extras.putString("engineStop", mapView.selectedInfo.engineStop);
                    extras.putString("gsm", mapView.selectedInfo.gsm);
                    extras.putString("engineResume", mapView.selectedInfo.engineResume);
                    extras.putString("engineStopResponse", mapView.selectedInfo.engineStopResponse);
                    extras.putString("engineResumeResponse", mapView.selectedInfo.engineResumeResponse);
                    extras.putString("devicePassword", mapView.selectedInfo.devicePassword);
                    extras.putString("geoFence", mapView.selectedInfo.geoFence);
                    extras.putString("cancelGeoFence", mapView.selectedInfo.cancelGeoFence);
                    extras.putString("fenceType", mapView.selectedInfo.fenceType);
                    intent.putExtras(extras);
                    // Finishing first removes the map screen from the back stack, so leaving the
                    // followed vehicle does not return here.
                    mapView.finish();
                    mapView.startActivity(intent);
                }
            }
            break;
            case 0: {
                // Inflates the convoy selection layout into a full-width, wrap-height popup. The
                // true argument makes it focusable, so it takes touch and key input.
                LayoutInflater layoutInflater = (LayoutInflater) mapView.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = layoutInflater.inflate(R.layout.convoy_selection, null);
                final PopupWindow popup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
                // On both branches each checkbox is looked up and stored on mapView, so the five
                // fields always point at the newest popup's views. The matching show flag only
                // decides whether the box starts checked.
                if (mapView.showMoving) {
                    mapView.moveCheck = (CheckBox) layout.findViewById(R.id.checkMove);
                    mapView.moveCheck.setChecked(true);
                } else {
                    mapView.moveCheck = (CheckBox) layout.findViewById(R.id.checkMove);
                }

                if (mapView.showOnline) {
                    mapView.parkedCheck = (CheckBox) layout.findViewById(R.id.checkPark);
                    mapView.parkedCheck.setChecked(true);
                } else {
                    mapView.parkedCheck = (CheckBox) layout.findViewById(R.id.checkPark);
                }

                if (mapView.showStatic) {
                    mapView.staticCheck = (CheckBox) layout.findViewById(R.id.checkStatic);
                    mapView.staticCheck.setChecked(true);
                } else {
                    mapView.staticCheck = (CheckBox) layout.findViewById(R.id.checkStatic);
                }

                if (mapView.showOffline) {
                    mapView.offlineCheck = (CheckBox) layout.findViewById(R.id.checkOffline);
                    mapView.offlineCheck.setChecked(true);
                } else {
                    mapView.offlineCheck = (CheckBox) layout.findViewById(R.id.checkOffline);
                }

                if (mapView.showDisconnect) {
                    mapView.disconnectCheck = (CheckBox) layout.findViewById(R.id.checkDisconnect);
                    mapView.disconnectCheck.setChecked(true);
                } else {
                    mapView.disconnectCheck = (CheckBox) layout.findViewById(R.id.checkDisconnect);
                }

                // Close and follow are wired to listeners built with this listener and the popup,
                // plus the inflated layout for follow, using action codes 5 and 0.
                Button closeBtn = (Button) layout.findViewById(R.id.closeBtn);
                closeBtn.setOnClickListener(new androidx.appcompat.widget.ViewClickListener(this, 5, popup));
                Button follow = (Button) layout.findViewById(R.id.follow);
                follow.setOnClickListener(new ActionClickListener(this, layout, popup, 0));
                popup.showAtLocation(layout, Gravity.CENTER, 0, 0);
            }
            break;
            // Resets the screen to empty. It removes every map overlay, gives each vehicle list a
            // new empty list, drops the selected vehicle and marker, slides the info view away and
            // blanks the count labels.
            case 1: {
                mapView.googleMap.clear();

                mapView.vehicles = new ArrayList<>();
                mapView.vehicleList = new ArrayList<>();
                mapView.pastVehicleData = new ArrayList<>();
                mapView.vehicleData = new ArrayList<>();
                mapView.selectedInfo = null;
                mapView.markers = new CopyOnWriteArrayList<>();
                mapView.selectedMarker = null;

                mapView.slideDown(mapView.infoView);

                mapView.moveCountView.setText("");
                mapView.totalCountView.setText("");

                mapView.parkCountView.setText("");
                mapView.idleCountView.setText("");

                mapView.disconnectCountView.setText("");
                mapView.parkCountView.setText("");
                mapView.offCountView.setText("");

                new Intent(mapView, FleetService.class);

                mapView.trackingActive = false;
                // These replace the lists assigned earlier in this case, so markers ends up as a
                // plain ArrayList rather than a CopyOnWriteArrayList.
                mapView.markers = new ArrayList<>();
                mapView.vehicleData = new ArrayList<>();
            }
            break;
            // Only the button changes, and a toast reports that no route was found. This branch
            // never draws a route.
            case 2: {
                Drawable icon = mapView.getResources().getDrawable(R.drawable.cab_btn_route_active);
                mapView.routeButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                mapView.routeButton.setText("Route");
                Toast.makeText(mapView.getApplicationContext(), " Route Not Found!.... ", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                TextView button;
                // The branch follows the map's own traffic state rather than a stored flag, so the
                // button stays in step even if traffic was toggled elsewhere. Turning traffic on
                // shows the active icon with a literal label; turning it off restores the plain
                // icon with the localized label.
                if (!mapView.googleMap.isTrafficEnabled()) {
                    mapView.googleMap.setTrafficEnabled( true);
                    Drawable icon = mapView.getResources().getDrawable(R.drawable.cab_traffic_active);
                    mapView.trafficButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                    button = mapView.trafficButton;
                    button.setText("Traffic");
                }
                else {
                    mapView.googleMap.setTrafficEnabled( false);
                    Drawable icon = mapView.getResources().getDrawable(R.drawable.traffic);
                    mapView.trafficButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                    button = mapView.trafficButton;
                    button.setText(mapView.resources.getString(R.string.Traffic));
                }
            }
            break;
            case 4: {
                // Types 1 and 4 are GoogleMap's normal and hybrid map types. Normal goes to hybrid
                // with the active icon, and hybrid returns to normal with the plain icon.
                if (mapView.googleMap.getMapType()
                        == 1) {
                    mapView.googleMap.setMapType(4);
                    mapView.googleMap.refresh();
                    Drawable icon = mapView.getResources().getDrawable(R.drawable.cab_satellite_active);
                    mapView.satelliteButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                    mapView.satelliteButton.setText(mapView.resources.getString(R.string.Satellitle));
                }
                else if (mapView.googleMap.getMapType()
                        == 4) {
                    mapView.googleMap.setMapType( 1);
                    Drawable icon = mapView.getResources().getDrawable(R.drawable.cab_satellite);
                    mapView.satelliteButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                    mapView.satelliteButton.setText(mapView.resources.getString(R.string.Satellitle));
                }
                else {
                    // Any other type, such as satellite or terrain, is switched to hybrid with the
                    // plain icon. The next click then finds type 4 and returns to normal.
                    mapView.googleMap.setMapType(4);
                    mapView.googleMap.refresh();
                    Drawable icon = mapView.getResources().getDrawable(R.drawable.cab_satellite);
                    mapView.satelliteButton.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                    mapView.satelliteButton.setText(mapView.resources.getString(R.string.Satellitle));
                }
            }
        }
    }
}
