/*
 * Runs one HTTP request off the UI thread and applies its JSON reply to the screen, receiver or
 * service that started it. The constructor overload fixes kind, and kind steers every phase:
 * onPreExecute may show LiveTrack's progress dialog, doInBackground posts postData to the URL
 * given to execute and keeps either the reply text or the exception message, and onPostExecute,
 * back on the UI thread, parses the data array and hands it to the branch or static reader for
 * that kind. The readers replace or extend lists owned by the host, then refresh its adapter or
 * views.
 */
package app.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tracker.eagle.globaleagletracking.AddFuel;
import tracker.eagle.globaleagletracking.AlarmList;
import tracker.eagle.globaleagletracking.AlarmManagerBroadcastReceiver;
import tracker.eagle.globaleagletracking.AlertService;
import tracker.eagle.globaleagletracking.DummyActivity;
import tracker.eagle.globaleagletracking.ExpenseActivity;
import tracker.eagle.globaleagletracking.HUDActivity;
import tracker.eagle.globaleagletracking.LMapsActivity;
import tracker.eagle.globaleagletracking.LiveTrack;
import tracker.eagle.globaleagletracking.LogIn;
import tracker.eagle.globaleagletracking.Splash;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.SpeedActivity;
import tracker.eagle.globaleagletracking.TMAlarmList;
import tracker.eagle.globaleagletracking.TMHistoryList;
import tracker.eagle.globaleagletracking.TMOtherList;
import tracker.eagle.globaleagletracking.UserVo;
import tracker.eagle.globaleagletracking.updateClientStatus;

/**
 * Posts to one URL and fills the host's lists from the {"data":[...]} reply. The constructor
 * picks the kind: 0 AlarmList, 1 TMAlarmList, 2 TMOtherList, 3 TMHistoryList, 4 AddFuel,
 * 5 ExpenseActivity, 6 DummyActivity, 7 LiveTrack, 8 HUDActivity, 9 LMapsActivity,
 * 10 AlarmManagerBroadcastReceiver, 11 LogIn, 12 updateClientStatus, 13 AlertService,
 * 14 SpeedActivity (CoordinateFetchTask).
 */
public class WebRequestTask extends AsyncTask<String, Void, Void> {
    /**
     * The host is cast back in onPostExecute, so its type must agree with kind.
     */
    public final Object target;
    public final int kind;
    /**
     * The request body; onPreExecute appends one form field before it is sent.
     */
    public String postData = "";
    /**
     * Written on the background thread and read in onPostExecute; error is assigned only when the
     * request throws.
     */
    public String response;
    public String error = null;

    /**
     * Each typed overload maps one host class to its kind, so the compiler chooses the kind from
     * the host's static type.
     */
    public WebRequestTask(AlarmList host) { this(host, 0); }
    public WebRequestTask(TMAlarmList host) { this(host, 1); }
    public WebRequestTask(TMOtherList host) { this(host, 2); }
    public WebRequestTask(TMHistoryList host) { this(host, 3); }
    public WebRequestTask(AddFuel host) { this(host, 4); }
    public WebRequestTask(ExpenseActivity host) { this(host, 5); }
    public WebRequestTask(DummyActivity host) { this(host, 6); }
    public WebRequestTask(LiveTrack host) { this(host, 7); }
    public WebRequestTask(HUDActivity host) { this(host, 8); }
    public WebRequestTask(LMapsActivity host) { this(host, 9); }
    public WebRequestTask(AlarmManagerBroadcastReceiver host) { this(host, 10); }
    public WebRequestTask(LogIn host) { this(host, 11); }
    public WebRequestTask(updateClientStatus host) { this(host, 12); }
    public WebRequestTask(AlertService host) { this(host, 13); }

    /**
     * Package-private, so only classes in this package, such as CoordinateFetchTask with kind 14,
     * can choose a kind without a typed overload.
     */
    WebRequestTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPreExecute() {
        // Only the LiveTrack kind shows a dialog, and only while that screen is loading and no
        // dialog exists yet, so repeated polls do not stack dialogs.
        if (kind == 7) {
            LiveTrack track = (LiveTrack) target;
            if (track.loading && track.progressDialog == null) {
                track.progressDialog = new ProgressDialog(track);
                track.progressDialog.setMessage(track.resources.getString(R.string.pleaseWait) + "...");
                // The dialog cannot be cancelled, so the user cannot close it; the kind 7 branch
                // of onPostExecute dismisses it when nothing is drawn.
                track.progressDialog.setCancelable(false);
                track.progressDialog.show();
            }
        }
        try {
            // The field is appended on every run; an encoding failure is ignored and the body
            // stays as it was.
            postData += "&" + URLEncoder.encode("data", "UTF-8") + "=" + " --- simple test";
        } catch (Exception e) {
        }
    }

    @Override
    public final Void doInBackground(String... params) {
        BufferedReader reader = null;
        try {
            // Only the first URL passed to execute is used.
            URL url = new URL(params[0]);
            URLConnection con = url.openConnection();
            // Enabling output makes the connection send a body, which turns the HTTP request into
            // a POST.
            con.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
            wr.write(postData);
            wr.flush();
            // Opening the input stream sends the request and waits for the reply; an HTTP error
            // status throws here and lands in error.
            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null)
                sb.append(line + " ");
            response = sb.toString();
        } catch (Exception e) {
            // Only the message is kept; if it is null, onPostExecute goes on with a null response,
            // and the JSON parse there fails and returns without changing the host.
            error = e.getMessage();
        } finally {
            try {
                // reader is still null when the request failed before the reply was opened; the
                // exception that causes is swallowed here.
                reader.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        // The alarm receiver is not a Context, so kind 10 uses the context it carries; every other
        // host is cast directly.
        Context context = kind == 10 ? ((AlarmManagerBroadcastReceiver) target).context : (Context) target;
        if (error != null) {
            // Background hosts (kinds 6, 10 and 13) ignore failures; screens get a toast with the
            // error message.
            if (kind != 6 && kind != 10 && kind != 13) {
                androidx.activity.MessageHelpers.toast(new StringBuilder("------------web on post error---------"), error, context, 1);
            }
            return;
        }
        // Kind 6 only needs the request sent, so its reply is never parsed.
        if (kind == 6) {
            return;
        }
        JSONArray data;
        try {
            // A reply that is not a JSON object ends the run with the host unchanged.
            data = new JSONObject(response).optJSONArray("data");
        } catch (Exception e) {
            return;
        }
        // A missing data key counts as an empty array, so the list kinds clear their lists and
        // log-in reports invalid credentials.
        if (data == null) {
            data = new JSONArray();
        }
        try {
            switch (kind) {
                case 0: {
                    AlarmList list = (AlarmList) target;
                    // Both alarm screens share readAlarms and differ only in which list, adapter,
                    // geocoder and setting fields are passed.
                    readAlarms(list, data, list.alarms, list.alarmAdapter, list.geocoder, list.showAddress);
                    break;
                }
                case 1: {
                    TMAlarmList list = (TMAlarmList) target;
                    readAlarms(list, data, list.alarmItems, list.alarmAdapter, list.geocoder, list.showAddress);
                    break;
                }
                case 2:
                    readFleet((TMOtherList) target, data);
                    break;
                case 3:
                    readHistory((TMHistoryList) target, data);
                    break;
                case 4: {
                    AddFuel fuel = (AddFuel) target;
                    // The fuel list is rebuilt on each reply, and a new adapter is set instead of
                    // notifying the old one.
                    fuel.itemList.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        DeviceRecord record = new DeviceRecord();
                        record.id = o.optString("id");
                        // DeviceRecord's fields are reused for fuel rows: name holds the fuel date
                        // and status the total amount.
                        record.name = o.optString("fuelDate");
                        record.status = o.optString("totalFuelRs");
                        record.quantity = o.optString("totalFuel");
                        record.ratePerLtr = o.optString("ratePerLtr");
                        record.kmPerLtr = o.optString("mileagePerLtr");
                        fuel.itemList.add(record);
                    }
                    fuel.listAdapter = new ItemListAdapter(fuel, fuel, fuel.itemList);
                    fuel.userListView.setSelector(R.drawable.list_selector);
                    fuel.userListView.setAdapter(fuel.listAdapter);
                    break;
                }
                case 5: {
                    ExpenseActivity expense = (ExpenseActivity) target;
                    expense.expenseItems.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        DeviceRecord record = new DeviceRecord();
                        record.id = o.optString("id");
                        record.vehicleNo = o.optString("vehicleNo");
                        expense.expenseItems.add(record);
                    }
                    expense.dataAdapter = new ItemListAdapter(expense, expense, expense.expenseItems);
                    expense.userList.setAdapter(expense.dataAdapter);
                    break;
                }
                case 7: {
                    LiveTrack track = (LiveTrack) target;
                    // readPoints appends to track.points, so the route grows across polls, while
                    // added holds only this reply's points.
                    List added = readPoints(data, track.points);
                    if (added.size() > 0) {
                        DeviceLocation last = (DeviceLocation) added.get(added.size() - 1);
                        // The speed label shows the newest point of this reply, not of the whole
                        // route.
                        track.speedView.setText(track.resources.getString(R.string.Speed) + ": " + last.speed + " " + track.resources.getString(R.string.Kmh));
                        // For text shaped like yyyy-MM-dd HH:mm:ss, substring(10) drops the date
                        // and leaves the time with a leading space; text of ten characters or
                        // fewer is shown whole.
                        track.lastTimeView.setText(last.dateTime.length() > 10 ? last.dateTime.substring(10) : last.dateTime);
                    }
                    // With no map or no points, nothing is drawn, and the progress dialog is
                    // dismissed only on that path.
                    if (track.map != null && track.points.size() > 0) {
                        // drawRoute draws the whole route and a new marker each time
                        track.map.clear();
                        LiveTrack.drawRoute(track, track.map, (ArrayList) track.toLatLngList(track.points));
                    } else if (track.progressDialog != null) {
                        track.progressDialog.dismiss();
                    }
                    break;
                }
                case 8: {
                    HUDActivity hud = (HUDActivity) target;
                    List added = readPoints(data, hud.devices);
                    if (added.size() > 0) {
                        // The head-up display shows the newest speed as bare text, without a unit.
                        hud.speedView.setText(((DeviceLocation) added.get(added.size() - 1)).speed);
                    }
                    break;
                }
                case 14: {
                    SpeedActivity speed = (SpeedActivity) target;
                    List added = readPoints(data, speed.deviceList);
                    if (added.size() > 0) {
                        speed.speedView.setText(((DeviceLocation) added.get(added.size() - 1)).speed + " " + speed.resources.getString(R.string.Kmh));
                    }
                    break;
                }
                case 9: {
                    LMapsActivity mine = (LMapsActivity) target;
                    // Points go into a throwaway list and are fed one by one, in reply order,
                    // through updateRoute, the same path a live location takes.
                    for (Object o : readPoints(data, new ArrayList())) {
                        // Only latitude and longitude are set, so the time, speed and bearing of
                        // these locations stay zero.
                        Location location = new Location("server");
                        location.setLatitude(((DeviceLocation) o).latitude);
                        location.setLongitude(((DeviceLocation) o).longitude);
                        LMapsActivity.updateRoute(mine, location);
                    }
                    break;
                }
                case 13: {
                    // getAlarms.php for the alert service: each alarm id is shown once.
                    AlertService service = (AlertService) target;
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        String id = o.optString("id");
                        if (!service.alertHistory.contains(id)) {
                            service.alertHistory.add(id);
                            // The text joins type and message: type Overspeed with message 80
                            // shows "Overspeed: 80".
                            service.showNotification(o.optString("type") + ": " + o.optString("message"));
                        }
                    }
                    break;
                }
                case 10:
                    readAlerts((AlarmManagerBroadcastReceiver) target, data);
                    break;
                case 11:
                    readLogIn((LogIn) target, data);
                    break;
                default: {
                    updateClientStatus status = (updateClientStatus) target;
                    // One bitmap is decoded and the same instance is added for every row.
                    Bitmap icon = BitmapFactory.decodeResource(status.getResources(), R.drawable.car);
                    status.clientList.clear();
                    status.listAdapter.icons.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        DeviceRecord record = new DeviceRecord();
                        record.deviceId = o.optString("DeviceId");
                        // The client row uses DeviceRecord's generic text fields: text6 holds the
                        // vehicle number, text5 the client name and text5Suffix the cell number.
                        record.text6 = o.optString("vehicleNo");
                        record.text5 = o.optString("clientName");
                        record.text5Suffix = o.optString("cellNo");
                        record.status = o.optString("status");
                        // billing goes into state and reminder into accountStatus, so the row
                        // binding has to read those same fields.
                        record.state = o.optString("billing");
                        record.accountStatus = o.optString("reminder");
                        record.address = o.optString("address");
                        record.time = o.optString("expiry_date");
                        status.clientList.add(record);
                        status.listAdapter.icons.add(icon);
                    }
                    // The existing adapter is kept and only notified, because its list and icons
                    // were changed in place.
                    status.listAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {
            // Any parse or cast failure in the branches ends here as a short toast; lists already
            // cleared or partly refilled stay that way.
            androidx.activity.MessageHelpers.toastError(e, new StringBuilder(" Exception in Service.... "), context, 0);
        }
    }

    /**
     * login.php: one account record, or an empty data array when the cell number and password
     * do not match. Fills UserVo and the saved notices, then opens Splash.
     */
    public static void readLogIn(LogIn login, JSONArray data) throws Exception {
        // The server signals wrong credentials with an empty data array; a missing data key
        // arrives here as an empty array too and gives the same message.
        if (data.length() == 0) {
            Toast.makeText(login.getApplicationContext(), "Invalid Cell No or Password!", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the first record is read, even if the array holds more.
        JSONObject o = data.getJSONObject(0);
        // The application object is the shared UserVo, so these values are seen by every screen
        // for as long as the process lives.
        UserVo user = (UserVo) login.getApplicationContext();
        user.userId = o.optString("id");
        user.userType = o.optString("userType");
        // cid starts out equal to the user id.
        user.cid = user.userId;
        user.parentId = o.optString("parentId");
        user.contactNo = o.optString("contact");
        user.alertMessage = o.optString("alertText");
        user.noticeText = o.optString("notice");
        user.adText = o.optString("adText");
        user.billingStatus = o.optString("billStatus");
        // optInt falls back to 0 when the key is missing or not a number; optString gives an empty
        // string for a missing key.
        user.reminderDelay = o.optInt("reminderDelay", 0);
        user.latestVersion = o.optString("latestVersion");
        user.phoneNumber = o.optString("phoneNo");
        user.email = o.optString("email");
        user.address = o.optString("address");
        user.whatsappNumber = o.optString("whatsapp");
        // Unlike the other fields, a missing trackingAccess defaults to 1 rather than to empty
        // text.
        user.trackingAccess = o.optString("trackingAccess", "1");
        user.countryCode = o.optString("countryCode");
        user.smsCommandText = o.optString("smsCommand");
        user.engineStatus = o.optString("engineStatus");
        // Only part of the account is written to preferences; the rest lives only in UserVo.
        login.prefsEditor.putString("userId", user.userId);
        login.prefsEditor.putString("contactno", user.contactNo);
        login.prefsEditor.putString("importantInfo", user.noticeText);
        login.prefsEditor.putString("userAdvise", user.alertMessage);
        login.prefsEditor.putString("whatsappno", user.whatsappNumber);
        login.prefsEditor.commit();
        // The notification channel is created before the alert service can start and post to it.
        LogIn.createNotificationChannel(login);
        // The alert check box decides, on every log-in, whether the background alert service is
        // started or stopped.
        if (login.alertCheckBox.isChecked()) {
            login.startService(new Intent(login, AlertService.class));
        } else {
            LogIn.stopAlertService(login);
        }
        login.startActivity(new Intent(login, Splash.class));
        // Finishing after startActivity removes the log-in screen from the back stack.
        login.finish();
    }

    /** AlarmList.php: {vehicleNO, type, message, edt, Latitude, Longitude} per alarm. */
    public static void readAlarms(Activity host, JSONArray data, ArrayList items, TrackListAdapter adapter, Geocoder geocoder, String showAddress) throws Exception {
        // One icon is decoded per reply and shared by all rows; items and adapter.icons are filled
        // in step, so row i uses icon i.
        Bitmap icon = BitmapFactory.decodeResource(host.getResources(), R.drawable.gps_icon);
        items.clear();
        adapter.icons.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            DeviceRecord record = new DeviceRecord();
            record.text6 = o.optString("vehicleNO");
            record.state = o.optString("type");
            record.time = o.optString("edt");
            // A missing or non-numeric coordinate becomes 0.
            record.latitude = o.optDouble("Latitude", 0);
            record.longitude = o.optDouble("Longitude", 0);
            // When addresses are on, geocoding runs here on the UI thread, once per alarm.
            record.address = addressOf(geocoder, showAddress, record.latitude, record.longitude);
            items.add(record);
            adapter.icons.add(icon);
        }
        adapter.notifyDataSetChanged();
    }

    /** The street address when the ShowAddress setting is on, else null. */
    public static String addressOf(Geocoder geocoder, String showAddress, double lat, double lng) {
        // A null geocoder or setting, or an empty ShowAddress setting, turns the lookup off, so
        // rows carry a null address.
        if (geocoder == null || showAddress == null || showAddress.equals("")) {
            return null;
        }
        try {
            // At most one match is requested and its first address line is returned; a failed
            // lookup also yields null.
            List<Address> found = geocoder.getFromLocation(lat, lng, 1);
            if (found != null && found.size() > 0) {
                return found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * getFleetCoordinates.php, the keys FleetDataTask reads; info is
     * code_state_lat_lng_time_motion_speed.
     */
    public static void readFleet(TMOtherList list, JSONArray data) throws Exception {
        // All five collections are cleared together so they stay in step with this reply; row i of
        // itemList matches icon i.
        list.itemList.clear();
        list.mainAdapter.icons.clear();
        list.vehicleMap.clear();
        list.spinnerItems.clear();
        list.regionMap.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            DeviceRecord record = new DeviceRecord();
            record.deviceId = o.optString("DeviceId");
            record.vehicleNo = o.optString("vehicleNO");
            record.text6 = record.vehicleNo;
            record.distance = o.optString("distance");
            record.status = o.optString("status");
            record.command = o.optString("command");
            record.deviceType = o.optString("DeviceType");
            record.vehicleType = o.optString("vehicleType");
            record.cellNo = o.optString("cellNo");
            record.gprsCommand = o.optString("GPRS_Command");
            record.gsm = o.optString("gsm");
            record.engineStop = o.optString("engineStop");
            record.engineResume = o.optString("engineResume");
            record.engineStopResponse = o.optString("engineStopResponse");
            record.engineResumeResponse = o.optString("engineResumeResponse");
            record.devicePassword = o.optString("devicePassword");
            record.geoFence = o.optString("geoFence");
            record.cancelGeoFence = o.optString("cancelGeoFence");
            record.fenceType = o.optString("fenceType");
            // The info string is split on underscores: "A1_ON_24.1_67.2_12:30_Moving_45" gives
            // code A1, state ON, latitude 24.1, longitude 67.2, time 12:30, motion Moving and
            // speed 45.
            String[] info = o.optString("info").split("_");
            record.text2 = info[0];
            record.state = info.length > 1 ? info[1] : "";
            // Coordinates are read only when both are present (more than three parts); non-numeric
            // text throws and turns the whole reply into the error toast.
            record.latitude = info.length > 3 ? Double.parseDouble(info[2]) : 0;
            record.longitude = info.length > 3 ? Double.parseDouble(info[3]) : 0;
            record.time = info.length > 4 ? info[4] : "";
            record.motionState = info.length > 5 ? info[5] : "";
            // A missing speed part becomes the text 0.
            record.speed = info.length > 6 ? info[6] : "0";
            record.address = addressOf(list.geocoder, list.showAddress, record.latitude, record.longitude);
            int icon;
            // Any status other than Online (case ignored) gives red, whatever the motion; online
            // and Moving gives green, online and Static gives orange, and any other motion value
            // gives the plain icon.
            if (!record.status.equalsIgnoreCase("Online")) {
                icon = R.drawable.carred;
            } else if (record.motionState.equalsIgnoreCase("Moving")) {
                icon = R.drawable.cargreen;
            } else if (record.motionState.equalsIgnoreCase("Static")) {
                icon = R.drawable.carorange;
            } else {
                icon = R.drawable.car12;
            }
            list.itemList.add(record);
            list.mainAdapter.icons.add(BitmapFactory.decodeResource(list.getResources(), icon));
            list.spinnerItems.add(record.vehicleNo);
            // Keyed by vehicle number, so two vehicles with the same number leave only the later
            // one's device id and cell number in the maps, while the lists keep both.
            list.vehicleMap.put(record.vehicleNo, record.deviceId);
            list.regionMap.put(record.vehicleNo, record.cellNo);
        }
        // Notified once after the loop, because the adapter's lists were changed in place.
        list.mainAdapter.notifyDataSetChanged();
        // the one-minute alarm check runs while any alarm setting is on, as on the fleet map
        if (list.offlineFlag.equals("") && list.alertChk.equals("") && list.phoneNo.equals("")) {
            list.alarmReceiver.cancelAlarm(list.context);
        } else {
            list.alarmReceiver.scheduleAlarm(list.context);
        }
    }

    /** test1.php: {tDate, distance, maxSpeed, averageSpeed, duration (seconds)} per day. */
    public static void readHistory(TMHistoryList list, JSONArray data) throws Exception {
        Bitmap icon = BitmapFactory.decodeResource(list.getResources(), R.drawable.car);
        // The bitmaps list is taken from the old adapter and handed to the new one, so it is
        // cleared and refilled rather than replaced.
        ArrayList bitmaps = list.historyAdapter.bitmaps;
        list.historyItems.clear();
        bitmaps.clear();
        // Total distance over all rows: days of 12.5 and 30 give 42.5, and a missing or
        // non-numeric distance adds 0.
        double mileage = 0;
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            DeviceRecord record = new DeviceRecord();
            record.time = o.optString("tDate");
            record.distance = o.optString("distance");
            record.maxSpeed = o.optString("maxSpeed");
            record.averageSpeed = o.optString("averageSpeed");
            record.duration = o.optString("duration");
            mileage += o.optDouble("distance", 0);
            list.historyItems.add(record);
            bitmaps.add(icon);
        }
        // The total goes to the constructor, so a fresh adapter is set on every reply.
        list.historyAdapter = new HistoryAdapter(list, list, bitmaps, list.historyItems, mileage);
        list.historyListView.setAdapter(list.historyAdapter);
    }

    /** getCoordinates.php and getUserMineTrack.php: appends the points, returns the new ones. */
    public static List readPoints(JSONArray data, List points) throws Exception {
        List added = new ArrayList();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            DeviceLocation location = new DeviceLocation();
            // A missing coordinate gives empty text and parseDouble throws, ending the reply;
            // since addAll runs only at the end, the target list is then left unchanged.
            location.latitude = Double.parseDouble(o.optString("Latitude"));
            location.longitude = Double.parseDouble(o.optString("Longitude"));
            // Speed and ignition default to the text 0 when missing.
            location.speed = o.optString("Speed", "0");
            location.dateTime = o.optString("edt");
            location.keywords = o.optString("keywords");
            location.ignition = o.optString("ignition", "0");
            added.add(location);
        }
        // All new points are appended at once, in reply order, after the whole array has parsed.
        points.addAll(added);
        return added;
    }

    /**
     * getAlarms.php: {id, DeviceId, type, message} per alarm. Each new alarm of a type the settings
     * keep is notified once; with a phone number set and calls not turned off, a call follows
     * within the hours set.
     */
    public final void readAlerts(AlarmManagerBroadcastReceiver receiver, JSONArray data) throws Exception {
        // Set when at least one new alarm was notified in this reply, so each reply leads to at
        // most one call.
        boolean call = false;
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            String id = o.optString("id");
            String title = o.optString("type");
            // Alarms already seen by this receiver, and alarms whose type contains none of the
            // configured types, are skipped.
            if (receiver.alertItems.contains(id) || !hasType(receiver.alarmTypes, title)) {
                continue;
            }
            receiver.alertItems.add(id);
            int notificationId;
            try {
                // A numeric id is used as the notification id unchanged; any other id falls back
                // to its hash code, which can be negative.
                notificationId = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                notificationId = id.hashCode();
            }
            NotificationHelper.showNotification(receiver.context, title, o.optString("message"), notificationId, o.optString("DeviceId"));
            call = true;
        }
        // A call needs a new alarm, a phone number and an empty tempCallOff; any text in
        // tempCallOff stops calls.
        if (call && receiver.phoneNo != null && !receiver.phoneNo.equals("") && receiver.tempCallOff.equals("")) {
            // The current time as HH:mm:ss, which isTimeInRange compares with the configured
            // hours.
            String now = new SimpleDateFormat("HH:mm:ss").format(new Date());
            // If either hour is unset, the call goes ahead at any time of day.
            if (receiver.startingHour.equals("") || receiver.endingHour.equals("")
                    || AlarmManagerBroadcastReceiver.isTimeInRange(receiver.startingHour, receiver.endingHour, now)) {
                new CallTimer(this).start();
            }
        }
    }

    /**
     * A case-insensitive substring test: type "speed" matches the title "Overspeed Alert", an
     * empty configured type matches every title, and an empty list matches none.
     */
    public static boolean hasType(List types, String title) {
        for (Object type : types) {
            if (title.toLowerCase().contains(String.valueOf(type).toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
