/*
 * Fetches fleet data over HTTP in the background and feeds it into a FleetMapView, in one of two
 * modes. onPreExecute may show the view's progress dialog and builds the form body. doInBackground
 * posts that body to the URL in params[0] and keeps either the raw reply or the exception message.
 * onPostExecute then parses the result on the UI thread. Mode 0 appends timed positions to the
 * view's vehicleList and draws a route with its distance; mode 1 rebuilds the view's vehicle lists
 * and maps from each record's info string, then refreshes markers and alarms.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import tracker.eagle.globaleagletracking.FleetMapView;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;

/**
 * The type arguments are String URL arguments, no progress values and no result value; results
 * travel through the public fields instead, and an AsyncTask instance can be executed only once.
 */
public final class FleetDataTask extends AsyncTask<String, Void, Void> {

    /**
     * 0 selects the single-route handling; every other value takes the default branch of each
     * switch.
     */
    public int mode;
    public final FleetMapView mapView;
    /**
     * Starts empty, so the first append in onPreExecute leaves a leading '&' in the body.
     */
    public String postData = "";
    /**
     * Stays null on success; download sets it to the exception message, and updateFleetView then
     * shows a toast instead of parsing.
     */
    public String error = null;
    /**
     * Whole server body with its lines joined by spaces; it stays null when the request failed.
     */
    public String response;

    public FleetDataTask(FleetMapView parent, int mode) {
        this.mode = mode;
        mapView = parent;
    }

    // Any mode other than 1 falls back to mode 0.
    public FleetDataTask(FleetMapView parent, int mode, int ignored) {
        // For instance 1 stays 1, while 2 or -1 map to 0; the third argument is never read.
        this(parent, mode != 1 ? 0 : 1);
    }


    @Override
    public void onPreExecute() {
        // Both branches do the same setup, so the mode does not change what is sent.
        switch (mode) {
            case 0:
                // The dialog appears only while firstLoad is set; it is created once and reused,
                // and updateFleetView later dismisses it and clears the flag.
                if (mapView.firstLoad) {
                    if (mapView.progressDialog == null) {
                        mapView.progressDialog = new ProgressDialog(mapView);
                    }
                    mapView.progressDialog.setMessage(mapView.resources.getString(R.string.pleaseWait) + "...");
                    // Nothing here links cancelling the dialog to the task, so the download keeps
                    // running after the user dismisses it.
                    mapView.progressDialog.setCancelable(true);
                    mapView.progressDialog.show();
                }

                try {
                    // Appends a form field whose key is the encoded word data, followed by the
                    // fixed text in the literal; from an empty postData the body starts with
                    // '&data='. UTF-8 is always supported, so the encode call does not reach the
                    // catch.
                    postData = postData + "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                } catch (Exception e) {
                }
                break;
            default:
                if (mapView.firstLoad) {
                    if (mapView.progressDialog == null) {
                        mapView.progressDialog = new ProgressDialog(mapView);
                    }

                    mapView.progressDialog.setMessage(mapView.resources.getString(R.string.pleaseWait) + "...");
                    mapView.progressDialog.setCancelable(true);
                    mapView.progressDialog.show();
                }

                try {
                    postData = postData + "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public Void doInBackground(String... params) {
        // Runs on a worker thread; both modes use the same request code.
        switch (mode) {
            case 0:
                download(params);
                break;
            default:
                download(params);
                break;
        }
        return null;
    }

    /**
     * Only params[0] is read. A missing argument, a bad URL or any I/O failure ends in the catch,
     * which leaves response null and error set.
     */
    public void download(String... params) {
        switch (mode) {
            case 0: {
                BufferedReader reader = null;
                try {
                    URL url = new URL(params[0]);
                    URLConnection conn = url.openConnection();
                    // Enabling output allows a request body to be written; for an http URL this
                    // turns the request into a POST.
                    conn.setDoOutput(true);

                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                    // The body is written and flushed before getInputStream, which sends the
                    // request and waits for the reply.
                    wr.write(postData);
                    wr.flush();

                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();

                    String line;

                    // Each line gets a trailing space, so a two-line reply "a" and "b" becomes "a
                    // b "; the JSON parser later skips this whitespace.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + " ");
                    }
                    response = sb.toString();
                } catch (Exception e) {
                    // The exception is not rethrown, so onPostExecute learns of a failure only
                    // through error.
                    error = e.getMessage();
                } finally {
                    // Any failure while closing, including when no reader was opened, is ignored
                    // so that the stored result stays as it is.
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
                break;
            }
            default: {
                // Same request steps as case 0.
                BufferedReader reader = null;

                try {
                    // Defined URL  where to send data

                    URL url = new URL(params[0]);

                    // Send POST data request

                    URLConnection conn = url.openConnection();

                    conn.setDoOutput(true);

                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                    wr.write(postData);

                    wr.flush();

                    // Get the server response

                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // Read Server Response

                    while ((line = reader.readLine()) != null) {
                        // Append server response in string

                        sb.append(line + " ");
                    }

                    // Append Server Response To Content String
                    response = sb.toString();
                } catch (Exception e) {
                    error = e.getMessage();
                } finally {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onPostExecute(Void result) {
        // Runs on the UI thread after doInBackground returns, which is why the view and dialog can
        // be changed here.
        switch (mode) {
            case 0:
                updateFleetView();
                break;
            default:
                updateFleetView();
                break;
        }
    }

    /**
     * Reads error and response, so it must run after download, and it must run on the UI thread
     * because it touches views and the dialog.
     */
    public void updateFleetView() {
        JSONArray jsonarray;

        switch (mode) {
            case 0:
                // A failed request shows a long toast with its message and skips parsing; the
                // dialog close below still runs.
                if (error != null) {
                    Context context = mapView.getApplicationContext();
                    CharSequence text = "------------web on post error---------" + error;
                    int duration = Toast.LENGTH_LONG;

                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                } else {
                    try {
                        // Expects an object holding a 'data' array. If the array is missing,
                        // optJSONArray returns null and the length call throws into the empty
                        // catch, so vehicleList stays unchanged.
                        JSONObject jsonresponse = new JSONObject(response);
                        jsonarray = jsonresponse.optJSONArray("data");
                        int len = jsonarray.length();

                        // Records are added in server order, and vehicleList is never cleared
                        // here, so repeated runs keep extending the same route.
                        for (int i = 0; i < len; i++) {
                            JSONObject jsonrespons = jsonarray.getJSONObject(i);

                            DeviceLocation curPosition = new DeviceLocation();

                            String ctime = jsonrespons.optString("edt").toString();
                            // 'edt' must follow the yyyy-MM-dd HH:mm:ss layout; any other layout
                            // makes parse throw, which ends the loop at that record while earlier
                            // records stay added.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date convertedDate = sdf.parse(ctime);
                            long dtime = convertedDate.getTime();

                            String lat = jsonrespons.optString("Latitude").toString();
                            String lng = jsonrespons.optString("Longitude").toString();
                            String spd = jsonrespons.optString("Speed").toString();
                            String dt = jsonrespons.optString("edt").toString();
                            String keywords = jsonrespons.optString("keywords").toString();
                            String gsSignal = jsonrespons.optString("gsmsig").toString();
                            String engineStatus = jsonrespons.optString("ignition").toString();
                            String fuel = "0", mileage = "0";

                            if (jsonrespons.has("fuelInTank")) {
                                fuel = jsonrespons.optString("fuelInTank").toString();
                            }

                            if (jsonrespons.has("mileagePerLtr")) {
                                mileage = jsonrespons.optString("mileagePerLtr").toString();
                            }

                            // Latitude and Longitude must be numeric strings; an empty or
                            // non-number value throws and stops the loop, the same way a bad time
                            // does.
                            curPosition.latitude = new Double(lat);
                            curPosition.longitude = new Double(lng);
                            curPosition.speed = spd;
                            curPosition.dateTime = dt;
                            curPosition.keywords = keywords;
                            curPosition.ignition = engineStatus;
                            mapView.vehicleList.add(curPosition);
                        }
                    } catch (Exception e) {
                    }
                }

                // firstLoad being true means onPreExecute created and showed the dialog, so the
                // dialog is closed once here and the flag is cleared.
                if (mapView.firstLoad) {
                    if (mapView.progressDialog.isShowing()) {
                        mapView.progressDialog.cancel();
                    }
                    mapView.progressDialog.dismiss();
                    mapView.firstLoad = false;
                }

                if (mapView.vehicleList.size() > 0) {
                    ArrayList<DeviceLocation> nlist = FleetMapView.toLatLngList(mapView, mapView.vehicleList);

                    // A line needs at least two points. The distance text divides totalDistance by
                    // 1000 and shows up to two decimals, so 12340 becomes "12.34 Km".
                    if (nlist.size() >= 2) {
                        FleetMapView.drawRoutes(mapView, nlist);
                        mapView.distanceView.setText(new DecimalFormat("##.##").format(mapView.totalDistance / 1000.0) + " Km");
                    }
                }
                break;
            default:
                // Same error toast as in mode 0.
                if (error != null) {
                    Context context = mapView.getApplicationContext();
                    CharSequence text = "------------web on post error---------" + error;
                    int duration = Toast.LENGTH_LONG;
                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                } else {
                    DeviceLocation curPosition;
                    ArrayList<DeviceLocation> newCurrentPosition;

                    try {
                        JSONObject jsonresponse = new JSONObject(response);
                        jsonarray = jsonresponse.optJSONArray("data");
                        int len = jsonarray.length();
                        // The vehicle and position lists are replaced on each response, so only
                        // records from this reply remain in them. The application object's
                        // historyEntries is pointed at the same new list, so records added below
                        // are visible through it as well.
                        mapView.vehicles = new ArrayList<DeviceRecord>();
                        ((UserVo) mapView.getApplicationContext()).historyEntries = (ArrayList) mapView.vehicles;
                        mapView.pastVehicleData = new ArrayList<DeviceLocation>();
                        mapView.vehicleData = new ArrayList<DeviceLocation>();
                        newCurrentPosition = new ArrayList<DeviceLocation>();

                        // i walks every record, while w counts only the records that pass the
                        // filter.
                        for (int i = 0, w = 0; i < len; i++) {
                            curPosition = new DeviceLocation();
                            DeviceRecord dr = new DeviceRecord();

                            JSONObject jsonrespons = jsonarray.getJSONObject(i);
                            // optString returns an empty string for a missing key, so absent
                            // fields become "" rather than null.
                            String deviceid = jsonrespons.optString("DeviceId")
                                    .toString();
                            String vno = jsonrespons.optString("vehicleNO")
                                    .toString();
                            String distance = jsonrespons.optString("distance")
                                    .toString();
                            String dstatus = jsonrespons.optString("status")
                                    .toString();
                            String info = jsonrespons.optString("info")
                                    .toString();
                            String cmd = jsonrespons.optString("command")
                                    .toString();
                            String dtype = jsonrespons
                                    .optString("DeviceType").toString();
                            String gprsCommand = jsonrespons.optString(
                                    "GPRS_Command").toString();
                            String vtype = jsonrespons.optString(
                                    "vehicleType").toString();
                            String gsmNo = jsonrespons.optString("gsm")
                                    .toString();
                            String cellno = jsonrespons.optString("cellNo")
                                    .toString();
                            String engineStop = jsonrespons.optString(
                                    "engineStop").toString();
                            String engineResume = jsonrespons.optString(
                                    "engineResume").toString();
                            String engineStopResponse = jsonrespons.optString(
                                    "engineStopResponse").toString();
                            String engineResumeResponse = jsonrespons.optString(
                                    "engineResumeResponse").toString();
                            String devicePassword = jsonrespons.optString(
                                    "devicePassword").toString();

                            String geoFence = jsonrespons.optString("geoFence")
                                    .toString();

                            String cancelGeoFence = jsonrespons.optString(
                                    "cancelGeoFence").toString();

                            String uId = jsonrespons.optString("uId").toString();
                            String fenceType = jsonrespons
                                    .optString("fenceType").toString();
                            // info holds underscore-separated fields by position: 0 code, 1 state,
                            // 2 latitude, 3 longitude, 4 time, 5 motion state, 6 speed. A record
                            // with fewer than six parts is skipped and not counted in w; with
                            // exactly six parts, speed stays "". For example, "c_s_1.5_2.5_t_m_40"
                            // gives latitude 1.5, longitude 2.5 and speed 40.
                            String[] tokens = info.split("_");
                            if (tokens.length < 6) {
                                continue;
                            }
                            // A record is admitted when there is no filter and no search text;
                            // when its status is a filter and its state is not Disconnected; when
                            // its state is a filter and its status is Offline; when its motion
                            // state is a filter and its status is not Offline; or when there are
                            // no filters and vehicleNo contains the search text, ignoring case.
                            // With any filter set, search text alone never admits a record. Filter
                            // membership is checked case-sensitively.
                            if ((mapView.statusFilters.size() > 0 && (mapView.statusFilters
                                    .contains(dstatus) && !tokens[1]
                                    .equalsIgnoreCase("Disconnected")))
                                    || (mapView.statusFilters.contains(tokens[1]) && dstatus
                                    .equalsIgnoreCase("Offline"))
                                    || (mapView.statusFilters.contains(tokens[5]) && !dstatus
                                    .equalsIgnoreCase("Offline"))
                                    || (mapView.statusFilters.size() == 0
                                    && !(mapView.searchText.equals("") || !vno
                                    .toUpperCase().contains(mapView
                                            .searchText.toUpperCase())))
                                    || (mapView.statusFilters.size() > 0
                                    && !(mapView.searchText.equals("") || !vno
                                    .toUpperCase().contains(mapView
                                            .searchText.toUpperCase()))
                                    && (mapView.statusFilters.contains(tokens[5]) && !dstatus
                                    .equalsIgnoreCase("Offline")))
                                    || (mapView.statusFilters.size() == 0 && mapView.searchText
                                    .equals(""))) {

                                // The "" defaults remain for any token position the record lacks,
                                // which here can only be speed.
                                String state = "";
                                String latitude = "";
                                String infoCode = "";
                                String time = "";
                                String motionState = "";
                                String speed = "";
                                String deviceStatus = "";
                                String longitude = "";

                                curPosition.deviceId = deviceid;

                                if (tokens != null && !tokens.equals("") && !tokens.equals("null")) {
                                    // Copies tokens by index; any parts beyond index 6 are
                                    // ignored.
                                    for (int p = 0; p < tokens.length; p++) {
                                        if (p == 0) {
                                            infoCode = tokens[p];
                                        }

                                        if (p == 1) {
                                            state = tokens[p];
                                        }

                                        if (p == 2) {
                                            latitude = tokens[p];
                                        }

                                        if (p == 3) {
                                            longitude = tokens[p];
                                        }

                                        if (p == 4) {
                                            time = tokens[p];
                                        }

                                        if (p == 5) {
                                            motionState = tokens[p];
                                        }

                                        if (p == 6) {
                                            speed = tokens[p];
                                        }
                                    }

                                    // keywords is fixed to "0" for fleet records, and ignition
                                    // carries the state token.
                                    curPosition.speed = speed;
                                    curPosition.keywords = "0";
                                    curPosition.ignition = state;

                                    // A non-numeric latitude or longitude throws
                                    // NumberFormatException; the outer catch then shows the
                                    // message and skips all later records, the alarm handling and
                                    // the marker update.
                                    curPosition.latitude = new Double(latitude);
                                    curPosition.longitude = new Double(longitude);
                                    curPosition.vehicleNo = vno;

                                    // dr keeps every field of the record for the history list and
                                    // shares vehicleNo, deviceId and the coordinates with
                                    // curPosition.
                                    dr.infoPrefix = infoCode;
                                    dr.time = time;
                                    dr.motionState = motionState;
                                    dr.speed = speed;
                                    dr.deviceId = deviceid;
                                    dr.latitude = new Double(latitude);
                                    dr.longitude = new Double(longitude);
                                    dr.vehicleNo = vno;
                                    dr.distance = distance;
                                    dr.status = dstatus;
                                    dr.command = cmd;
                                    dr.deviceType = dtype;
                                    dr.gprsCommand = gprsCommand;
                                    dr.vehicleType = vtype;
                                    dr.gsm = gsmNo;
                                    dr.cellNo = cellno;
                                    dr.state = state;
                                    dr.engineStop = engineStop;
                                    dr.engineResume = engineResume;
                                    dr.engineStopResponse = engineStopResponse;
                                    dr.engineResumeResponse = engineResumeResponse;
                                    dr.devicePassword = devicePassword;
                                    dr.geoFence = geoFence;
                                    dr.cancelGeoFence = cancelGeoFence;
                                    dr.fenceType = fenceType;

                                    // Only the first record seen for a vehicle number registers
                                    // it. Later duplicates, in this run or later ones, keep the
                                    // first deviceId and cellNo, because these collections are not
                                    // reset per response.
                                    if (!mapView.positionList.contains(vno)) {
                                        mapView.positionList.add(vno);
                                        mapView.markerMap.put(vno, deviceid);
                                        mapView.vehicleMap.put(vno, cellno);
                                    }

                                    // vehicles and newCurrentPosition each gain one entry per
                                    // admitted record, in the same order.
                                    mapView.vehicles.add(dr);
                                    newCurrentPosition.add(curPosition);

                                    // vehicleData was emptied above and gains one entry per
                                    // admitted record, so its size equals w at this point and the
                                    // check adds each admitted record.
                                    if (mapView.vehicleData.size() <= w) {
                                        mapView.vehicleData.add(curPosition);
                                    }
                                } else if (mapView.vehicleData.size() > w) {
                                    for (DeviceLocation dvl : mapView.vehicleData) {
                                        if (!newCurrentPosition.contains(dvl)) {
                                            mapView.vehicleData.remove(dvl);
                                        }
                                    }

                                    mapView.zoomLevel = mapView.googleMap.getCameraPosition().zoom;
                                    mapView.pastVehicleData.add(curPosition);

                                    if (mapView.tagSelected != null
                                            && mapView.tagSelected.equalsIgnoreCase(curPosition.deviceId)
                                            && !mapView.vehicleList.isEmpty() && mapView.vehicleList.size() > 0) {
                                        mapView.vehicleList.add(curPosition);
                                    }
                                }

                                w++;
                            }
                        }

                        // Setting firstLoad here makes the closing block below dismiss the dialog
                        // and clear the flag again, so the next run shows no dialog.
                        mapView.firstLoad = true;

                        // When offlineFlag, alertChk and phoneNo are all empty, a scheduled alarm
                        // is cancelled. If any of them is non-empty, the alarm is scheduled again
                        // after the scan. Both paths need an alarmReceiver.
                        if (mapView.offlineFlag.equals("")
                                && (mapView.alertChk.equals("") && mapView.phoneNo
                                .equals(""))) {
                            if (mapView.alarmReceiver != null) {
                                mapView.alarmReceiver.cancelAlarm(mapView.appContext);
                            }
                        } else {
                            if (mapView.alarmReceiver != null) {
                                String offlineNotification = "", alramNotification = "";

                                for (DeviceRecord dr : mapView.vehicles) {
                                    if (dr.status
                                            .equalsIgnoreCase("OffLine")) {
                                        offlineNotification = dr.status;
                                        continue;
                                    }
                                    if (dr.state
                                            .equalsIgnoreCase("stockade")
                                            || dr.state.equalsIgnoreCase("out of fence")
                                            || dr.state
                                            .equalsIgnoreCase("help me")) {
                                        alramNotification = dr.state;
                                    }
                                }

                                if (offlineNotification
                                        .equalsIgnoreCase("Offline")
                                        && !(mapView.notificationChk == null || mapView.notificationChk.equals(""))) {
                                } else if (alramNotification
                                        .equalsIgnoreCase("stockade")
                                        || alramNotification
                                        .equalsIgnoreCase("out of fence")
                                        || alramNotification
                                        .equalsIgnoreCase("help me")
                                        || offlineNotification
                                        .equalsIgnoreCase("Power Cut Off")) {
                                }

                                mapView.alarmReceiver.scheduleAlarm(mapView.appContext);
                            }
                        }

                        // If past positions were collected, the follow-up work goes to
                        // ActionRunnable in mode 0 on a new thread; otherwise the markers are
                        // refreshed directly on the UI thread.
                        if (!mapView.pastVehicleData.isEmpty()) {
                            Thread t = new Thread(new ActionRunnable(mapView, 0));
                            t.start();
                        } else {
                            mapView.updateMarkers();
                        }

                        // Unlike mode 0, the route is drawn for any non-empty vehicleList, even a
                        // single point, and the distance text is not updated.
                        if (!mapView.vehicleList.isEmpty()) {
                            ArrayList<DeviceLocation> nlist = FleetMapView.toLatLngList(mapView,
                                    mapView.vehicleList);
                            FleetMapView.drawRoutes(mapView, nlist);
                        }
                    } catch (Exception e) {
                        // A parse or number error shows its message in a short toast; collections
                        // already changed above stay as they are.
                        Toast.makeText(mapView.getApplicationContext(),
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                // Runs after errors as well, so the dialog is closed whichever path was taken.
                if (mapView.firstLoad) {
                    if (mapView.progressDialog.isShowing()) {
                        mapView.progressDialog.cancel();
                    }

                    mapView.progressDialog.dismiss();
                    mapView.firstLoad = false;
                }
                break;
        }
    }
}
