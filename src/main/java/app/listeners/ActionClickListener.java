/*
 * Handles clicks for several screens through one listener, where the integer action decides what
 * happens and how the untyped host, view and popup fields are cast. Action 0 resets a fleet map's
 * markers, vehicle lists and info panel, then turns the search text and five status checkboxes
 * into the map's status filters. Actions 2 and 3 send a typed message to the server or an SMS
 * monitor command. Action 4 starts a place deletion. Action 1 and every other value toggle the GPS
 * tracking service from a HUD or speed screen. The caller must pass objects whose runtime types
 * match the chosen action; in actions 0, 2, 3 and 4 a failed cast is caught and printed, while in
 * the two tracking toggles it propagates out of onClick.
 */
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
    /**
     * Selects the branch in onClick. Values 0 to 4 have their own cases, and any other value falls
     * through to the SpeedActivity tracking toggle.
     */
    public final int action;
    /**
     * Owner of the state being changed, and its required type depends on action: MapButtonListener
     * for 0, HUDActivity for 1, MapsActivityClickListener for 2 and 3, MapEventHandler for 4, and
     * SpeedActivity otherwise.
     */
    public final Object host;
    /**
     * view is the popup's content View for 0, 2 and 3, a UserVo for the tracking toggles and a
     * DeviceLocation for 4; popup is a PopupWindow to dismiss, except in the toggles, where it is
     * the Button whose label flips between Start and Stop.
     */
    public final Object view, popup;

    /**
     * Stores the arguments without checking them, so a type mismatch only shows up when the
     * listener is clicked.
     */
    public ActionClickListener(Object host, Object view, Object popup, int action) {
        this.action = action;
        this.host = host;
        this.view = view;
        this.popup = popup;
    }

    /**
     * The clicked view is ignored; every input comes from the fields fixed at construction.
     */
    @Override
    final public void onClick(View clickedView) {

        switch (this.action) {
            case 0: {
                MapButtonListener buttonListener = (MapButtonListener) this.host;

                FleetMapView mapView = buttonListener.mapView;

                // Empties the map and every vehicle collection before the new filters are read, so
                // nothing from the previous load stays drawn or selected.
                mapView.googleMap.clear();
                mapView.markers = new ArrayList<>();
                mapView.vehicleData = new ArrayList<>();
                mapView.vehicleList = new ArrayList<>();

                mapView.pastVehicleData = new ArrayList<>();
                mapView.selectedMarker = null;
                mapView.markers = new CopyOnWriteArrayList<>();
                mapView.selectedInfo = null;
                // Hides the info panel and blanks all its text fields, so no stale vehicle details
                // stay visible after the reset.
                mapView.slideDown(mapView.infoView);
                mapView.vehicleNumberView.setText("");
                mapView.speedView.setText("");
                mapView.timeView.setText("");
                mapView.statusView.setText("");

                mapView.gpsView.setText("");
                mapView.distanceView.setText("");
                mapView.gprsView.setText("");

                // Records the panel as hidden, matching the slideDown call above.
                mapView.infoVisible = false;

                mapView.markers = new ArrayList<>();
                mapView.pastVehicleData = new ArrayList<>();

                try {
                    View curView = (View) view;
                    EditText searchInput = (EditText) curView.findViewById(R.id.searchCar);
                    buttonListener.mapView.searchText = searchInput.getText().toString();
                    // Each checkbox is copied into its show flag, and these flags drive the filter
                    // list below; note that parkedCheck sets showOnline, which controls the
                    // "Parked" entry.
                    if (buttonListener.mapView.moveCheck.isChecked()) {
                        buttonListener.mapView.showMoving = true;
                    } else {
                        buttonListener.mapView.showMoving = false;
                    }
                    if (buttonListener.mapView.parkedCheck.isChecked()) {
                        buttonListener.mapView.showOnline = true;
                    } else {
                        buttonListener.mapView.showOnline = false;
                    }

                    if (buttonListener.mapView.staticCheck.isChecked()) {
                        buttonListener.mapView.showStatic = true;
                    } else {
                        buttonListener.mapView.showStatic = false;
                    }
                    if (buttonListener.mapView.offlineCheck.isChecked()) {
                        buttonListener.mapView.showOffline = true;
                    } else {
                        buttonListener.mapView.showOffline = false;
                    }
                    if (buttonListener.mapView.disconnectCheck.isChecked()) {
                        buttonListener.mapView.showDisconnect = true;
                    } else {
                        buttonListener.mapView.showDisconnect = false;
                    }

                    UserVo user = (UserVo) buttonListener.mapView.getApplicationContext();
                    // With a null or empty search, each flag adds or removes its status string,
                    // and the contains check keeps statusFilters free of duplicates. For example,
                    // Moving checked and Parked unchecked leaves "Moving" in the list and removes
                    // "Parked", whatever the list held before.
                    if (buttonListener.mapView.searchText == null || buttonListener.mapView.searchText.equals("")) {
                        if (buttonListener.mapView.showMoving == true) {
                            if (!(buttonListener.mapView.statusFilters.contains("Moving"))) {
                                buttonListener.mapView.statusFilters.add("Moving");
                            }
                        } else if (buttonListener.mapView.showMoving == false) {
                            buttonListener.mapView.statusFilters.remove("Moving");
                        }
                        if (buttonListener.mapView.showOnline == true) {
                            if (!(buttonListener.mapView.statusFilters.contains("Parked"))) {
                                buttonListener.mapView.statusFilters.add("Parked");
                            }
                        } else if (buttonListener.mapView.showOnline == false) {
                            buttonListener.mapView.statusFilters.remove("Parked");
                        }
                        if (buttonListener.mapView.showStatic == true) {
                            if (!(buttonListener.mapView.statusFilters.contains("Static"))) {
                                buttonListener.mapView.statusFilters.add("Static");
                            }
                        } else if (buttonListener.mapView.showStatic == false) {
                            buttonListener.mapView.statusFilters.remove("Static");
                        }
                        if (buttonListener.mapView.showOffline == true) {
                            if (!(buttonListener.mapView.statusFilters.contains("Offline"))) {
                                buttonListener.mapView.statusFilters.add("Offline");
                            }
                        } else if (buttonListener.mapView.showOffline == false) {
                            buttonListener.mapView.statusFilters.remove("Offline");
                        }
                        if (buttonListener.mapView.showDisconnect == true) {
                            if (!(buttonListener.mapView.statusFilters.contains("Disconnected"))) {
                                buttonListener.mapView.statusFilters.add("Disconnected");
                            }
                        } else if (buttonListener.mapView.showDisconnect == false) {
                            buttonListener.mapView.statusFilters.remove("Disconnected");
                        }
                    } else {
                        // Any non-empty search text replaces the filters with an empty list, so
                        // the checkbox choices are not applied while searching.
                        buttonListener.mapView.statusFilters = new ArrayList<String>();
                    }
                    // The popup is dismissed only when every step above succeeded; an exception
                    // leaves it open and is only printed.
                    PopupWindow pop = (PopupWindow) popup;
                    pop.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                // The same intent serves both start and stop, since both calls address GPSService
                // by class.
                final Intent intent = new Intent((HUDActivity) this.host, GPSService.class);
                HUDActivity hud = ((HUDActivity) this.host);
                // pendingStop records whether the next press should stop tracking; it is true
                // after a successful start from this listener.
                if (!hud.pendingStop) {
                    // Tracking starts only when the UserVo has a non-empty deviceId; otherwise the
                    // only effect is the prompt toast.
                    if (!(((UserVo) view).deviceId == null || ((UserVo) view).deviceId.equals(""))) {
                        // GPSService.running is a static flag; this listener sets it true next to
                        // every startService call and false next to every stopService call.
                        GPSService.running = (true);
                        Toast.makeText(((HUDActivity) this.host).getApplicationContext(), "Start Tracking", Toast.LENGTH_LONG).show();
                        hud.active = true;
                        ((HUDActivity) this.host).startService(intent);
                        ((Button) popup).setText(hud.resources.getText(R.string.Stop));
                        ((HUDActivity) this.host).pendingStop = true;
                    } else {
                        Toast.makeText(((HUDActivity) this.host).getApplicationContext(), "Please Select a Vehicle No", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ((Button) popup).setText(hud.resources.getText(R.string.Start));
                    // The stop path does no deviceId check and always resets the label, the
                    // running flag and pendingStop.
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
                    // Reads the message and the selected-only checkbox from the popup's content
                    // view.
                    EditText messageInput = (EditText) curView.findViewById(R.id.msgtext);
                    String text = messageInput.getText().toString();

                    CheckBox selectedOnlyCheck = (CheckBox) curView.findViewById(R.id.checkBox);
                    boolean selectedOnly = selectedOnlyCheck.isChecked();

                    UserVo user = (UserVo) ((MapsActivityClickListener) this.host).activity.getApplicationContext();
                    String[] url;

                    // When selected-only is checked, the request targets the user's deviceId;
                    // otherwise it targets every device under parentId. The text is URL-encoded
                    // with the platform default charset by the one-argument encode.
                    if (selectedOnly == true) {
                        Toast.makeText(((MapsActivityClickListener) this.host).activity.getApplicationContext(), ((MapsActivityClickListener) this.host).activity.mResources.getString(R.string.messageSentToSelectVehicleOnly) + "", Toast.LENGTH_LONG).show();
                        url = new String[]{"http://203.0.113.10/html/updateuserMsg.php?userMsg=" + URLEncoder.encode(text) + "&dId=" + user.deviceId};
                    } else {
                        Toast.makeText(((MapsActivityClickListener) this.host).activity.getApplicationContext(), ((MapsActivityClickListener) this.host).activity.mResources.getString(R.string.messageSendtoAll) + "", Toast.LENGTH_LONG).show();

                        url = new String[]{"http://203.0.113.10/html/updateuserMsg.php?userMsg=" + URLEncoder.encode(text) + "&pId=" + user.parentId};
                    }

                    // The task is given the one-element url array, and the popup is dismissed
                    // right after without reading any result here.
                    new WebRequestTask3(((MapsActivityClickListener) this.host).activity, 4, 0).execute(url);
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
                    EditText messageInput = (EditText) curView.findViewById(R.id.msgtext);
                    String text = messageInput.getText().toString();


                    UserVo user = (UserVo) ((MapsActivityClickListener) this.host).activity.getApplicationContext();

                    // The SMS format depends on the deviceType code: "0" and "5" send Monitor
                    // followed by the password, "6" wraps it in # separators, and any other code
                    // sends nothing, though the popup still closes. A null deviceType throws, is
                    // caught, and leaves the popup open.
                    if (user.deviceType.equalsIgnoreCase("0")) {
                        ((MapsActivityClickListener) this.host).activity.sendSms("Monitor" + user.password);
                    } else if (user.deviceType.equalsIgnoreCase("5")) {
                        ((MapsActivityClickListener) this.host).activity.sendSms("Monitor" + user.password);

                    } else if (user.deviceType.equalsIgnoreCase("6")) {
                        ((MapsActivityClickListener) this.host).activity.sendSms("#Monitor#" + user.password + "#");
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
                    // Puts a new currentPlace holding only the chosen location's name and id, plus
                    // the "del" mode, on the activity before the task starts; the URL itself
                    // carries no parameters.
                    String[] url = null;
                    ((MapEventHandler) this.host).activity.currentPlace = new DeviceLocation();
                    ((MapEventHandler) this.host).activity.currentPlace.name = ((DeviceLocation) view).name;
                    ((MapEventHandler) this.host).activity.currentPlace.id = ((DeviceLocation) view).id;
                    ((MapEventHandler) this.host).activity.strUpdate = "del";
                    url = new String[]{"http://203.0.113.10/html/InsertPlaces.php"};

                    // A failure to start the task is caught here and reported with a toast, so the
                    // popup is still dismissed. The success toast only means the task was started.
                    try {
                        new DeviceCommandTask(((MapEventHandler) this.host).activity, 1, 0).execute(url);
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
                // Same toggle as action 1, but for SpeedActivity, using isRunning in place of
                // pendingStop and localized strings for every toast.
                final Intent intent = new Intent((SpeedActivity) this.host, GPSService.class);
                SpeedActivity speed = ((SpeedActivity) this.host);
                if (!speed.isRunning) {
                    if (!(((UserVo) view).deviceId == null || ((UserVo) view).deviceId.equals(""))) {
                        GPSService.running = (true);
                        Toast.makeText(((SpeedActivity) this.host).getApplicationContext(), speed.resources.getString(R.string.startTracking), Toast.LENGTH_LONG).show();
                        speed.isEnabled = true;
                        ((SpeedActivity) this.host).startService(intent);
                        ((Button) popup).setText(speed.resources.getText(R.string.Stop));
                        ((SpeedActivity) this.host).isRunning = true;
                    } else {
                        Toast.makeText(((SpeedActivity) this.host).getApplicationContext(), speed.resources.getString(R.string.pleaseselectvehicle), Toast.LENGTH_LONG).show();
                    }
                } else {
                    ((Button) popup).setText(speed.resources.getText(R.string.Start));
                    Toast.makeText(((SpeedActivity) this.host).getApplicationContext(), speed.resources.getString(R.string.stopTracking), Toast.LENGTH_LONG).show();

                    GPSService.running = (false);
                    ((SpeedActivity) this.host).stopService(intent);
                    ((SpeedActivity) this.host).isRunning = false;
                }

            }
        }

    }
}
