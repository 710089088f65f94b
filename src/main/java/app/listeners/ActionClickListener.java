package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import tracker.eagle.globaleagletracking.FleetMapView;
import tracker.eagle.globaleagletracking.GPSService;
import tracker.eagle.globaleagletracking.HUDActivity;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.SpeedActivity;
import tracker.eagle.globaleagletracking.UserVo;

final public class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;
    public final Object view, popup;

    public ActionClickListener(Object host, Object view, Object popup, int action) {
        this.action = action;
        this.host = host;
        this.view = view;
        this.popup = popup;
    }

    @Override
    final public void onClick(View clickedView) {

        switch (this.action) {
            case 0: {
                MapButtonListener o = (MapButtonListener) this.host;

                FleetMapView f1 = o.mapView;

                f1.googleMap.clear();
                f1.markers = new ArrayList<>();
                f1.vehicleData = new ArrayList<>();
                f1.vehicleList = new ArrayList<>();

                f1.pastVehicleData = new ArrayList<>();
                f1.selectedMarker = null;
                f1.markers = new CopyOnWriteArrayList<>();
                f1.selectedInfo = null;
                f1.slideDown(f1.infoView);
                f1.vehicleNumberView.setText("");
                f1.speedView.setText("");
                f1.timeView.setText("");
                f1.statusView.setText("");

                f1.gpsView.setText("");
                f1.distanceView.setText("");
                f1.gprsView.setText("");

                f1.infoVisible = false;

                f1.markers = new ArrayList<>();
                f1.pastVehicleData = new ArrayList<>();

                try {
                    View curView = (View) view;
                    EditText x = (EditText) curView.findViewById(R.id.searchCar);
                    o.mapView.searchText = x.getText().toString();
                    if (o.mapView.moveCheck.isChecked()) {
                        o.mapView.showMoving = true;
                    } else {
                        o.mapView.showMoving = false;
                    }
                    if (o.mapView.parkedCheck.isChecked()) {
                        o.mapView.showOnline = true;
                    } else {
                        o.mapView.showOnline = false;
                    }

                    if (o.mapView.staticCheck.isChecked()) {
                        o.mapView.showStatic = true;
                    } else {
                        o.mapView.showStatic = false;
                    }
                    if (o.mapView.offlineCheck.isChecked()) {
                        o.mapView.showOffline = true;
                    } else {
                        o.mapView.showOffline = false;
                    }
                    if (o.mapView.disconnectCheck.isChecked()) {
                        o.mapView.showDisconnect = true;
                    } else {
                        o.mapView.showDisconnect = false;
                    }

                    UserVo AppContext = (UserVo) o.mapView.getApplicationContext();
                    if (o.mapView.searchText == null || o.mapView.searchText.equals("")) {
                        if (o.mapView.showMoving == true) {
                            if (!(o.mapView.statusFilters.contains("Moving"))) {
                                o.mapView.statusFilters.add("Moving");
                            }
                        } else if (o.mapView.showMoving == false) {
                            o.mapView.statusFilters.remove("Moving");
                        }
                        if (o.mapView.showOnline == true) {
                            if (!(o.mapView.statusFilters.contains("Parked"))) {
                                o.mapView.statusFilters.add("Parked");
                            }
                        } else if (o.mapView.showOnline == false) {
                            o.mapView.statusFilters.remove("Parked");
                        }
                        if (o.mapView.showStatic == true) {
                            if (!(o.mapView.statusFilters.contains("Static"))) {
                                o.mapView.statusFilters.add("Static");
                            }
                        } else if (o.mapView.showStatic == false) {
                            o.mapView.statusFilters.remove("Static");
                        }
                        if (o.mapView.showOffline == true) {
                            if (!(o.mapView.statusFilters.contains("Offline"))) {
                                o.mapView.statusFilters.add("Offline");
                            }
                        } else if (o.mapView.showOffline == false) {
                            o.mapView.statusFilters.remove("Offline");
                        }
                        if (o.mapView.showDisconnect == true) {
                            if (!(o.mapView.statusFilters.contains("Disconnected"))) {
                                o.mapView.statusFilters.add("Disconnected");
                            }
                        } else if (o.mapView.showDisconnect == false) {
                            o.mapView.statusFilters.remove("Disconnected");
                        }
                    } else {
                        o.mapView.statusFilters = new ArrayList<String>();
                    }
                    PopupWindow pop = (PopupWindow) popup;
                    pop.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                final Intent intent = new Intent((HUDActivity) this.host, GPSService.class);
                HUDActivity o = ((HUDActivity) this.host);
                if (!o.pendingStop) {
                    if (!(((UserVo) view).deviceId == null || ((UserVo) view).deviceId.equals(""))) {
                        GPSService.running = (true);
                        Toast.makeText(((HUDActivity) this.host).getApplicationContext(), "Start Tracking", Toast.LENGTH_LONG).show();
                        o.active = true;
                        ((HUDActivity) this.host).startService(intent);
                        ((Button) popup).setText(o.resources.getText(R.string.Stop));
                        ((HUDActivity) this.host).pendingStop = true;
                    } else {
                        Toast.makeText(((HUDActivity) this.host).getApplicationContext(), "Please Select a Vehicle No", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ((Button) popup).setText(o.resources.getText(R.string.Start));
                    Toast.makeText(((HUDActivity) this.host).getApplicationContext(), "stop Tracking", Toast.LENGTH_LONG).show();

                    GPSService.running = (false);
                    ((HUDActivity) this.host).stopService(intent);
                    ((HUDActivity) this.host).pendingStop = false;
                }
                break;
            }
            case 2: {

                try {
                    View curView = (View) view;
                    EditText x = (EditText) curView.findViewById(R.id.msgtext);
                    String text = x.getText().toString();

                    CheckBox sent = (CheckBox) curView.findViewById(R.id.checkBox);
                    boolean sent1 = sent.isChecked();

                    UserVo v = (UserVo) ((MapsActivityClickListener) this.host).activity.getApplicationContext();
                    String[] deviceId;

                    if (sent1 == true) {
                        Toast.makeText(((MapsActivityClickListener) this.host).activity.getApplicationContext(), ((MapsActivityClickListener) this.host).activity.mResources.getString(R.string.messageSentToSelectVehicleOnly) + "", Toast.LENGTH_LONG).show();
                        deviceId = new String[]{"http://203.0.113.10/html/updateuserMsg.php?userMsg=" + URLEncoder.encode(text) + "&dId=" + v.deviceId};
                    } else {
                        Toast.makeText(((MapsActivityClickListener) this.host).activity.getApplicationContext(), ((MapsActivityClickListener) this.host).activity.mResources.getString(R.string.messageSendtoAll) + "", Toast.LENGTH_LONG).show();

                        deviceId = new String[]{"http://203.0.113.10/html/updateuserMsg.php?userMsg=" + URLEncoder.encode(text) + "&pId=" + v.parentId};
                    }

                    new WebRequestTask3(((MapsActivityClickListener) this.host).activity, 4, 0).execute(deviceId);
                    PopupWindow pop = (PopupWindow) popup;

                    pop.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 3: {

                try {
                    View curView = (View) view;
                    EditText x = (EditText) curView.findViewById(R.id.msgtext);
                    String text = x.getText().toString();


                    UserVo v = (UserVo) ((MapsActivityClickListener) this.host).activity.getApplicationContext();

                    if (v.deviceType.equalsIgnoreCase("0")) {
                        ((MapsActivityClickListener) this.host).activity.sendSms("Monitor" + v.password);
                    } else if (v.deviceType.equalsIgnoreCase("5")) {
                        ((MapsActivityClickListener) this.host).activity.sendSms("Monitor" + v.password);

                    } else if (v.deviceType.equalsIgnoreCase("6")) {
                        ((MapsActivityClickListener) this.host).activity.sendSms("#Monitor#" + v.password + "#");
                    }

                    PopupWindow pop = (PopupWindow) popup;
                    pop.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 4: {

                try {
                    String[] deviceId2 = null;
                    ((MapEventHandler) this.host).activity.currentPlace = new DeviceLocation();
                    ((MapEventHandler) this.host).activity.currentPlace.name = ((DeviceLocation) view).name;
                    ((MapEventHandler) this.host).activity.currentPlace.id = ((DeviceLocation) view).id;
                    ((MapEventHandler) this.host).activity.strUpdate = "del";
                    deviceId2 = new String[]{"http://203.0.113.10/html/InsertPlaces.php"};

                    try {
                        new DeviceCommandTask(((MapEventHandler) this.host).activity, 1, 0).execute(deviceId2);
                        Toast.makeText(((MapEventHandler) this.host).activity.getApplicationContext(), ((MapEventHandler) this.host).activity.mResources.getString(R.string.commandSend) + "", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(((MapEventHandler) this.host).activity.getApplicationContext(), " Exception in Service.hello... ", Toast.LENGTH_SHORT).show();
                    }
                    PopupWindow pop = (PopupWindow) popup;
                    pop.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                final Intent intent = new Intent((SpeedActivity) this.host, GPSService.class);
                SpeedActivity o = ((SpeedActivity) this.host);
                if (!o.isRunning) {
                    if (!(((UserVo) view).deviceId == null || ((UserVo) view).deviceId.equals(""))) {
                        GPSService.running = (true);
                        Toast.makeText(((SpeedActivity) this.host).getApplicationContext(), o.resources.getString(R.string.startTracking), Toast.LENGTH_LONG).show();
                        o.isEnabled = true;
                        ((SpeedActivity) this.host).startService(intent);
                        ((Button) popup).setText(o.resources.getText(R.string.Stop));
                        ((SpeedActivity) this.host).isRunning = true;
                    } else {
                        Toast.makeText(((SpeedActivity) this.host).getApplicationContext(), o.resources.getString(R.string.pleaseselectvehicle), Toast.LENGTH_LONG).show();
                    }
                } else {
                    ((Button) popup).setText(o.resources.getText(R.string.Start));
                    Toast.makeText(((SpeedActivity) this.host).getApplicationContext(), o.resources.getString(R.string.stopTracking), Toast.LENGTH_LONG).show();

                    GPSService.running = (false);
                    ((SpeedActivity) this.host).stopService(intent);
                    ((SpeedActivity) this.host).isRunning = false;
                }

            }
        }

    }
}
