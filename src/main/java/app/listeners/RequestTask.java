/*
 * Runs one HTTP POST off the UI thread for a MultiCheckBox screen and applies the JSON reply to
 * that screen, with mode choosing what the reply fills. onPreExecute appends a fixed data
 * parameter to postData and, in mode 1, shows the screen's progress dialog; doInBackground posts
 * postData to the first URL and keeps the body in response or the failure message in error;
 * onPostExecute hands both to handleResult on the UI thread. Mode 0 collects diff values, mode 1
 * builds convoy groups and redraws the map, and any other mode loads the vehicle markers that mode
 * 1 later reads.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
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

import androidx.activity.MessageHelpers;
import model.DeviceGroup;
import tracker.eagle.globaleagletracking.ConvoyService;
import tracker.eagle.globaleagletracking.MultiCheckBox;
import tracker.eagle.globaleagletracking.R;

public final class RequestTask extends AsyncTask<String, Object, Object> {
    /**
     * Fixed at construction: 1 is the convoy refresh, 0 the diff list and any other value the
     * marker list; each lifecycle method switches on it.
     */
    public int mode;
    public final MultiCheckBox activity;
    /**
     * Form-encoded body; it starts empty, so after onPreExecute it reads "&data= --- simple test"
     * with a leading ampersand.
     */
    public String postData = "";
    /**
     * executeRequest sets one of response and error. An exception with no message leaves error
     * null, so handleResult then parses a null response and its catch swallows the failure.
     */
    public String response = null;
    public String error = null;

    public RequestTask(MultiCheckBox activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Only modes 1 and 2 are kept; any other value falls back to mode 0.
    public RequestTask(MultiCheckBox activity, int mode, int ignored) {
        this(activity, mode == 1 ? 1 : (mode == 2 ? 2 : 0));
    }

    /**
     * All three branches are identical: POST postData to urls[0], then read the whole reply line
     * by line, adding a space after each line, so lines "a" and "b" give "a b ". Any exception,
     * including an empty urls array, stores its message in error. If the connection fails before
     * the reader exists, close() throws on null and the empty catch absorbs it.
     */
    public final void executeRequest(String... urls) {
        switch (this.mode) {
            case 0:

                BufferedReader reader = null;
                URL url;
                try {
                    url = new URL(urls[0]);
                    URLConnection connection = url.openConnection();
                    connection.setDoOutput(true);
                    OutputStreamWriter outWriter = new OutputStreamWriter(connection.getOutputStream());
                    outWriter.write(postData);
                    outWriter.flush();

                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
					for (String out; (out = reader.readLine()) != null;)
						sb.append(out + " ");
					response = sb.toString();

                } catch (Exception ex) {
                    error = ex.getMessage();
                } finally {
                    try {
                        reader.close();
                    } catch (Exception ex) {
                    }
                }

                break;
            case 1:
                BufferedReader reader1 = null;
                URL url1;
                try {
                    url1 = new URL(urls[0]);

                    URLConnection connection = url1.openConnection();
                    connection.setDoOutput(true);
                    OutputStreamWriter outWriter = new OutputStreamWriter(connection.getOutputStream());
                    outWriter.write(postData);
                    outWriter.flush();
                    reader1 = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
					for (String out; (out = reader1.readLine()) != null;)
						sb.append(out + " ");
					response = sb.toString();
                } catch (Exception ex) {
                    error = ex.getMessage();
                } finally {
                    try {
                        reader1.close();
                    } catch (Exception ex) {
                    }
                }
                break;
            default: {
                BufferedReader reader2 = null;
                URL url2;
                try {
                    url2 = new URL(urls[0]);

                    URLConnection connection = url2.openConnection();
                    connection.setDoOutput(true);
                    OutputStreamWriter outWriter = new OutputStreamWriter(connection.getOutputStream());
                    outWriter.write(postData);
                    outWriter.flush();
                    reader2 = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
					for (String out; (out = reader2.readLine()) != null;)
						sb.append(out + " ");
					response = sb.toString();
                } catch (Exception ex) {
                    error = ex.getMessage();
                } finally {
                    try {
                        reader2.close();
                    } catch (Exception ex) {
                    }
                }
                break;
            }
        }
    }


    /**
     * Runs on the background thread; every mode makes the same request, and the outcome is left in
     * response and error rather than returned.
     */
    public final Object doInBackground(String... urls) {
        switch (this.mode) {
            case 0:
                executeRequest(urls);
                return null;
            case 1:
                executeRequest(urls);
                return null;
            default:
                executeRequest(urls);
                return null;
        }
    }

    /**
     * Runs on the UI thread before the request. URLEncoder.encode leaves "data" unchanged, so
     * every mode appends the same parameter.
     */
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                try {
                    postData += "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                } catch (Exception ignored) {
                }
                break;
            case 1:
                // The dialog is created once and reused on later runs; it is cancelable, so the
                // user can hide it while the request continues.
                if (activity.dialogPending) {
                    if (activity.progressDialog == null) {
                        activity.progressDialog = new ProgressDialog(activity);
                    }
                    activity.progressDialog.setMessage(activity.resources.getString(R.string.pleaseWait) + "...");
                    activity.progressDialog.setCancelable(true);
                    activity.progressDialog.show();
                }
                try {
                    postData += "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                } catch (Exception ignored) {
                }
                break;
            default:
                try {
                    postData += "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                } catch (Exception ignored) {
                }
                break;
        }
    }

    public final void handleResult() {
        switch (this.mode) {
            case 0:
                // Mode 0 keeps only each record's diff value, in reply order. A reply with no data
                // array makes length() throw, and the catch leaves routes as the fresh empty list.
                if (this.error != null) {
                    MessageHelpers.toast(new StringBuilder("------------web on post error---------"), this.error, this.activity.getApplicationContext(), 1);
                } else {
                    try {
                        JSONObject jObject = new JSONObject(response);
                        activity.routes = new ArrayList();
                        JSONArray jArray = jObject.optJSONArray("data");
                        Integer lenth = jArray.length();
                        for (int i = 0; i < lenth; i++) {
                            JSONObject data = jArray.getJSONObject(i);
                            String deviceId = data.optString("deviceId").toString();
                            String diff = data.optString("diff").toString();
                            activity.routes.add(diff);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 1: {
                String deviceId = "";
                if (this.error != null) {
                    MessageHelpers.toast(new StringBuilder("------------web on post error---------"), error, activity.getApplicationContext(), 1);
                } else {
                    try {
                        JSONObject jObject = new JSONObject(response);
                        JSONArray jArray = jObject.optJSONArray("data");
                        Integer lenth = jArray.length();
                        int i, counter;
                        // vehicleStates and currentPath are rebuilt for each reply, while
                        // allVehicles is only appended to here, so it grows across replies.
                        activity.vehicleStates = new ArrayList<>();
                        activity.currentPath = new ArrayList<>();
                        i = counter = 0;
                        // counter advances only for selected records with info, so the filled
                        // slots are convoyGroups[0..counter).
                        while (i < lenth) {
                            JSONObject data = jArray.getJSONObject(i);
                            deviceId = data.optString("DeviceId").toString();
                            if (activity.selectedNames.contains(deviceId) && !data.optString("edt").equals("")) {
                                String edt = data.optString("edt").toString();
                                // edt of a selected record must match "yyyy-MM-dd HH:mm:ss" in the
                                // default time zone, or the whole reply is dropped; a vehicle that
                                // never reported (no edt) doesn't count, like one not selected.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = format.parse(edt);
                                int longt = new Long(date.getTime()).intValue();
                                DeviceGroup group = new DeviceGroup(13);
                                DeviceLocation vInfo = new DeviceLocation();
                                DeviceRecord vState = new DeviceRecord();
                                String vno = data.optString("vehicleNO").toString();
                                String distance = data.optString("distance").toString();
                                String status = data.optString("status").toString();
                                String info = data.optString("info").toString();
                                String command = data.optString("command").toString();
                                String deviceType = data.optString("DeviceType").toString();
                                String mobileNumber = data.optString("cellNo").toString();
                                String latitude = "";
                                String longitude = "";
                                String enterTime = "";
                                String motionState = "";
                                String speed = "";
                                vInfo.deviceId = deviceId;
                                if (info != null && !info.equals("")) {
                                    // The fields are positional: 0 is the info code, 2 latitude, 3
                                    // longitude, 4 time, 5 motion state and 6 speed,
                                    // while 1 is ignored. With fewer than four fields latitude
                                    // stays "" and the Double conversion throws.
                                    String[] fields = info.split("_");
                                    for (int j = 0; j < fields.length; j++) {
                                        if (j == 0) {
                                            vState.infoCode = fields[j];
                                        }
                                        if (j == 2) {
                                            latitude = fields[j];
                                        }
                                        if (j == 3) {
                                            longitude = fields[j];
                                        }
                                        if (j == 4) {
                                            enterTime = fields[j];
                                        }
                                        if (j == 5) {
                                            motionState = fields[j];
                                        }
                                        if (j == 6) {
                                            speed = fields[j];
                                        }
                                    }

                                    // new Double throws NumberFormatException on an empty or
                                    // non-numeric part, which ends processing of the whole reply
                                    // in the catch below.
                                    vInfo.latitude = new Double(latitude);
                                    vInfo.longitude = new Double(longitude);
                                    vInfo.speed = speed;
                                    vInfo.dateTime = enterTime;
                                    vInfo.vehicleNo = vno;
                                    vState.time = enterTime;
                                    vState.motionState = motionState;
                                    vState.speed = speed;
                                    vState.deviceId = deviceId;
                                    activity.speedView.setText("Speed: " + speed + " Km/h");
                                    // Drops the first ten characters: a 19-character "yyyy-MM-dd
                                    // HH:mm:ss" value keeps " HH:mm:ss" with its leading space,
                                    // and a value shorter than ten characters throws.
                                    String datetime = enterTime.substring(10, enterTime.length());
                                    activity.lastTimeView.setText("Time:" + datetime);
                                    if (!activity.dialogPending) {

                                        Double lat0 = new Double(latitude).doubleValue();
                                        Double lng0 = new Double(longitude).doubleValue();
                                    }
                                    vState.latitude = new Double(latitude);
                                    vState.longitude = new Double(longitude);
                                    vState.vehicleNo = vno;
                                    vState.distance = distance;
                                    vState.status = status;
                                    vState.command = command;
                                    vState.deviceType = deviceType;
                                    vState.cellNo = mobileNumber;
                                    activity.currentPath.add(vInfo);
                                    // Every group gets the same currentPath list object, so each
                                    // group's path holds all locations added so far in this reply,
                                    // not only its own.
                                    group.path = activity.currentPath;
                                    group.vehicleNo = vno;
                                    // convoyGroups must already have at least as many slots as
                                    // there are matching records; writing past its end throws, and
                                    // the catch drops the rest of the reply.
                                    activity.convoyGroups[counter] = group;
                                    activity.vehiclesByNumber(vno);
                                    activity.allVehicles.add(vInfo);
                                    DeviceGroup cGroup = activity.convoyGroups[counter];
                                    cGroup.lastLocation = vInfo;
                                    cGroup.locations.add(vInfo);
                                    activity.vehicleStates.add(vState);
                                    counter++;
                                }
                            }
                            i++;
                        }
                        // Trims convoyGroups to the filled prefix: with five records of which two
                        // are selected and have edt, counter is 2 and two groups remain. Later
                        // replies write into this trimmed array, so they can fill at most that
                        // many slots.
                        activity.convoyGroups = java.util.Arrays.copyOf(activity.convoyGroups, counter);
                        if (activity.convoyGroups.length > 0) {
                            activity.map.clear();
                            // ConvoyService.running is static and is set before startService, so
                            // later replies in this process skip starting the service and the
                            // toast while it stays true.
                            if (!ConvoyService.running) {
                                Intent intent = new Intent(activity, ConvoyService.class);
                                ConvoyService.running = true;
                                activity.startService(intent);
                                Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.startTracking), 1).show();
                            }
                            // vehicleInfos comes from the default mode's reply, so the nearby
                            // highlighting uses the markers from the latest marker-list request.
                            List convoyLatLngs = activity.toLatLngs(activity.allVehicles);
                            List vehicleLatLngs = activity.toLatLngs(activity.vehicleInfos);
                            MultiCheckBox.updateMap(activity, activity.map, activity.convoyGroups);
                            MultiCheckBox.highlightNearby(activity, (ArrayList) vehicleLatLngs, (ArrayList) convoyLatLngs);
                        }
                    } catch (Exception e) {
                    }
                }
                // Runs after success, error or a swallowed parse failure alike, so the dialog
                // shown in onPreExecute is closed in each outcome while dialogPending is still
                // set.
                if (activity.dialogPending) {
                    if (activity.progressDialog.isShowing()) {
                        activity.progressDialog.cancel();
                    }
                    activity.progressDialog.dismiss();
                }
                break;
            }
            default:
                if (this.error != null) {
                    MessageHelpers.toast(new StringBuilder("------------web on post error---------"), error, activity.getApplicationContext(), 1);
                } else {
                    try {
                        JSONObject jObject = new JSONObject(response);
                        // The list is replaced before parsing, so a record with a non-numeric lat,
                        // lng or id ends the loop and leaves only the markers parsed before it.
                        activity.vehicleInfos = new ArrayList<>();
                        JSONArray jArray = jObject.optJSONArray("data");
                        Integer lenth = jArray.length();
                        for (int i = 0; i < lenth; i++) {
                            DeviceLocation marker = new DeviceLocation();
                            JSONObject data = jArray.getJSONObject(i);
                            String deviceId = data.optString("deviceId").toString();
                            String name = data.optString("name").toString();
                            String lat = data.optString("lat").toString();
                            String lng = data.optString("lng").toString();
                            String edt = data.optString("edt").toString();
                            String id = data.optString("id").toString();
                            marker.name = name;
                            marker.deviceId = deviceId;
                            marker.latitude = new Double(lat);
                            marker.longitude = new Double(lng);
                            marker.id = new Integer(id);
                            activity.vehicleInfos.add(marker);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    /**
     * Runs on the UI thread, which handleResult needs because it touches views, the map and
     * dialogs; results travel in response and error, not in the argument.
     */
    public final void onPostExecute(Object response) {
        switch (this.mode) {
            case 0:
                handleResult();
                break;
            case 1:
                handleResult();
                break;
            default:
                handleResult();
                break;
        }
    }
}
