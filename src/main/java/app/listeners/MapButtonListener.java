package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
            default: {
                Drawable imgs = mapView.getResources().getDrawable(R.drawable.cab_btn_follow_active);
                mapView.followButton.setCompoundDrawablesWithIntrinsicBounds(null, imgs, null, null);
                mapView.followButton.setText(mapView.resources.getString(R.string.follow));
                if (mapView.selectedDevice != null) {
                    UserVo myApp = ((UserVo) mapView.getApplicationContext());
                    myApp.selectedLabel = mapView.selectedDevice.label;
                    myApp.selectedCarNo = mapView.selectedDevice.carNo;
                    myApp.filterState = mapView.filterState;
                    myApp.listState = mapView.listState;
                    myApp.viewState = mapView.viewState;
                    Intent mapOther = new Intent().setClass(mapView, MapsActivityOther.class);
                    Bundle bundleConvoy = new Bundle();
                    bundleConvoy.putString("DeviceId", mapView.selectedDevice.deviceId);
                    bundleConvoy.putString("DeviceType", mapView.selectedDevice.deviceType);
                    bundleConvoy.putString("gprscommand", mapView.selectedDevice.gprsCommand);
                    bundleConvoy.putString("cellNo", mapView.selectedDevice.cellNo);
                    bundleConvoy.putString("carNo", mapView.selectedDevice.carNo);
                    bundleConvoy.putString("engineStop", mapView.selectedDevice.engineStop);
                    bundleConvoy.putString("gsm", mapView.selectedDevice.gsm);
                    bundleConvoy.putString("engineResume", mapView.selectedDevice.engineResume);
                    bundleConvoy.putString("engineStopResponse", mapView.selectedDevice.engineStopResponse);
                    bundleConvoy.putString("engineResumeResponse", mapView.selectedDevice.engineResumeResponse);
                    bundleConvoy.putString("devicePassword", mapView.selectedDevice.devicePassword);
                    bundleConvoy.putString("geoFence", mapView.selectedDevice.geoFence);
                    bundleConvoy.putString("cancelGeoFence", mapView.selectedDevice.cancelGeoFence);
                    bundleConvoy.putString("fenceType", mapView.selectedDevice.fenceType);
                    mapOther.putExtras(bundleConvoy);
                    mapView.finish();
                    mapView.startActivity(mapOther);
                }
            }
            break;
            case 0: {
                LayoutInflater layoutInflater = (LayoutInflater) mapView.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = layoutInflater.inflate(R.layout.convoy_selection, null);
                final PopupWindow pw = new PopupWindow(layout, -1, -2, true);
                if (mapView.showMoving) {
                    mapView.checkMove = (CheckBox) layout.findViewById(R.id.checkMove);
                    mapView.checkMove.setChecked(true);
                } else {
                    mapView.checkMove = (CheckBox) layout.findViewById(R.id.checkMove);
                }

                if (mapView.showParked) {
                    mapView.checkPark = (CheckBox) layout.findViewById(R.id.checkPark);
                    mapView.checkPark.setChecked(true);
                } else {
                    mapView.checkPark = (CheckBox) layout.findViewById(R.id.checkPark);
                }

                if (mapView.showStatic) {
                    mapView.checkStatic = (CheckBox) layout.findViewById(R.id.checkStatic);
                    mapView.checkStatic.setChecked(true);
                } else {
                    mapView.checkStatic = (CheckBox) layout.findViewById(R.id.checkStatic);
                }

                if (mapView.showOffline) {
                    mapView.checkOffline = (CheckBox) layout.findViewById(R.id.checkOffline);
                    mapView.checkOffline.setChecked(true);
                } else {
                    mapView.checkOffline = (CheckBox) layout.findViewById(R.id.checkOffline);
                }

                if (mapView.showDisconnected) {
                    mapView.checkDisconnect = (CheckBox) layout.findViewById(R.id.checkDisconnect);
                    mapView.checkDisconnect.setChecked(true);
                } else {
                    mapView.checkDisconnect = (CheckBox) layout.findViewById(R.id.checkDisconnect);
                }

                Button closeBtn = (Button) layout.findViewById(R.id.closeBtn);
                closeBtn.setOnClickListener(new androidx.appcompat.widget.c_2(this, 5, pw));
                Button follow = (Button) layout.findViewById(R.id.follow);
                follow.setOnClickListener(new ActionClickListener(this, layout, pw, 0));
                pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
            }
            break;
            case 1: {
                mapView.map.clear();

                mapView.nameList = new ArrayList<>();
                mapView.timeList = new ArrayList<>();
                mapView.statusList = new ArrayList<>();
                mapView.activeDevices = new ArrayList<>();
                mapView.selectedDevice = null;
                mapView.displayedDevices = new CopyOnWriteArrayList<>();
                mapView.lastMarker = null;

                mapView.slideDown(mapView.bottomPanel);

                mapView.movingCount.setText("");
                mapView.movingLabel.setText("");

                mapView.parkedCount.setText("");
                mapView.staticCount.setText("");

                mapView.staticLabel.setText("");
                mapView.parkedLabel.setText("");
                mapView.offlineCount.setText("");

                new Intent(mapView, FleetService.class);

                mapView.trackingActive = false;
                mapView.displayedDevices = new ArrayList<>();
                mapView.activeDevices = new ArrayList<>();
            }
            break;
            case 2: {
                Drawable imgs = mapView.getResources().getDrawable(R.drawable.cab_btn_route_active);
                mapView.routeButton.setCompoundDrawablesWithIntrinsicBounds(null, imgs, null, null);
                mapView.routeButton.setText("Route");
                Toast.makeText(mapView.getApplicationContext(), " Route Not Found!.... ", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                TextView t;
                if (!mapView.map.isTrafficEnabled()) {
                    mapView.map.setTrafficEnabled( true);
                    Drawable imging = mapView.getResources().getDrawable(R.drawable.cab_traffic_active);
                    mapView.trafficButton.setCompoundDrawablesWithIntrinsicBounds(null, imging, null, null);
                    t = mapView.trafficButton;
                    t.setText("Traffic");
                }
                else {
                    mapView.map.setTrafficEnabled( false);
                    Drawable imging = mapView.getResources().getDrawable(R.drawable.traffic);
                    mapView.trafficButton.setCompoundDrawablesWithIntrinsicBounds(null, imging, null, null);
                    t = mapView.trafficButton;
                    t.setText(mapView.resources.getString(R.string.Satellitle));
                }
            }
            break;
            case 4: {
                if (mapView.map.getMapType()
                        == 1) {
                    mapView.map.setMapType(4);
                    mapView.map.refresh();
                    Drawable imging = mapView.getResources().getDrawable(R.drawable.cab_satellite_active);
                    mapView.satelliteButton.setCompoundDrawablesWithIntrinsicBounds(null, imging, null, null);
                    mapView.satelliteButton.setText(mapView.resources.getString(R.string.Satellitle));
                }
                else if (mapView.map.getMapType()
                        == 4) {
                    mapView.map.setMapType( 1);
                    Drawable imgs = mapView.getResources().getDrawable(R.drawable.cab_satellite);
                    mapView.satelliteButton.setCompoundDrawablesWithIntrinsicBounds(null, imgs, null, null);
                    mapView.satelliteButton.setText(mapView.resources.getString(R.string.Satellitle));
                }
                else {
                    mapView.map.setMapType(4);
                    mapView.map.refresh();
                    Drawable imgs = mapView.getResources().getDrawable(R.drawable.cab_satellite);
                    mapView.satelliteButton.setCompoundDrawablesWithIntrinsicBounds(null, imgs, null, null);
                    mapView.satelliteButton.setText(mapView.resources.getString(R.string.Satellitle));
                }
            }
        }
    }
}
