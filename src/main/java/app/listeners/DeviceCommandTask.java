/*
 * Sends one of three JSON POST requests for the map screen on an AsyncTask worker thread and
 * reports the outcome with a toast on the UI thread. The mode picks the request: 0 saves or
 * removes a geofence, 1 sends the captured place with its update text, and any other value sends a
 * Block or UnBlock command based on the activity's lock state. doInBackground hands the URLs to
 * sendRequest, which stores any failure message in the error field. onPostExecute then calls
 * showResult, which reads that field and ignores the returned response body.
 */
package app.listeners;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;

public final class DeviceCommandTask extends AsyncTask {
    /**
     * Read by each switch; the two-argument constructor stores it unchecked, so any value other
     * than 0 or 1 runs the default branch.
     */
    public int mode;
    public final MapsActivityOther activity;
    /**
     * Stays null on success; written on the worker thread and read in onPostExecute, which
     * AsyncTask runs on the UI thread after doInBackground returns.
     */
    public String error = null;
    // The place and its action as they stand when the task is made, so a later tap can't change them.
    public final DeviceLocation place;
    public final String strUpdate;

    /**
     * Only the place and update text are copied here; mode 0 and the default branch read the
     * activity's fence, lock, device and user fields when the request actually runs.
     */
    public DeviceCommandTask(MapsActivityOther activity, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.place = activity.currentPlace;
        this.strUpdate = activity.strUpdate;
    }

    /**
     * Runs on the worker thread and uses only urls[0], so at least one URL must be passed. Any
     * failure inside the request, including a malformed URL, returns an empty string instead of
     * throwing; every mode but 1 keeps its message in error.
     */
    public final String sendRequest(String... urls) {
        switch (mode) {
            case 0:
                MapsActivityOther activity = this.activity;
                String targetUrl = urls[0];
                String responseBody = "Did not work!";

                try {
                    URL endpoint = new URL(targetUrl);
                    HttpURLConnection connection = (HttpURLConnection) endpoint.openConnection();
                    connection.setDoOutput(true);
                    // Connecting and reading each wait up to 15 seconds; a timeout throws into the
                    // catch, so the method returns an empty string.
                    connection.setReadTimeout(15000);
                    connection.setConnectTimeout(15000);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");

                    Writer writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                    JSONObject geofencePayload = new JSONObject();

                    // The fence type is matched case-insensitively. A type other than Rectangle or
                    // Circle sends no NE, SW or radius keys. When the fence is removed, the corners
                    // still go as empty strings so the keys are present.
                    if (activity.typeFence.equalsIgnoreCase("Rectangle")) {
                        if (activity.saveGeoFence) {
                            geofencePayload.put("NE", activity.fenceOrigin);
                            geofencePayload.put("SW", activity.fenceSize);
                        } else {
                            geofencePayload.put("NE", "");
                            geofencePayload.put("SW", "");
                        }
                    } else if (activity.typeFence.equalsIgnoreCase("Circle")) {
                        String radiusValue = "0";
                        if (activity.saveGeoFence) {
                            geofencePayload.put("NE", activity.fenceOrigin);
                            geofencePayload.put("SW", activity.fenceSize);
                            // The radius is the text before the first comma of fenceSize, e.g.
                            // "250.0,12.3" gives "250.0". With no comma, the whole string is used.
                            radiusValue = activity.fenceSize.split(",")[0];
                        } else {
                            geofencePayload.put("NE", "");
                            geofencePayload.put("SW", "");
                        }
                        // Sent as a string; it stays "0" when the fence is removed.
                        geofencePayload.put("radius", radiusValue);
                    }

                    // These keys go in for every fence type, even one that adds no geometry. The
                    // cast needs the application object to be a UserVo; otherwise the
                    // ClassCastException ends in the catch.
                    geofencePayload.put("fenceType", activity.typeFence);
                    geofencePayload.put("userId", ((UserVo) activity.getApplicationContext()).userId);
                    geofencePayload.put("DeviceId", activity.dashboardDeviceId);
                    writer.write(geofencePayload.toString());
                    // Closing the writer finishes the request body before getInputStream waits for
                    // the reply.
                    writer.close();

                    // HttpURLConnection throws from getInputStream when the server answers with an
                    // error status, so such replies reach the catch; "Did not work!" is returned
                    // only if the stream comes back null.
                    InputStream responseStream = connection.getInputStream();
                    if (responseStream != null) {
                        responseBody = MapsActivityOther.convertInputStreamToString(responseStream);
                    }
                    return responseBody;
                } catch (Exception ex) {
                    // Concatenation turns a null message into the text "null", so error is still
                    // non-null and showResult still reports the failure.
                    error = "" + ex.getMessage();
                    return "";
                }
            case 1:
                MapsActivityOther activity2 = this.activity;
                String targetUrl2 = urls[0];
                String responseBody2 = "Did not work!";

                try {
                    URL endpoint = new URL(targetUrl2);
                    HttpURLConnection connection = (HttpURLConnection) endpoint.openConnection();
                    connection.setDoOutput(true);
                    connection.setReadTimeout(15000);
                    connection.setConnectTimeout(15000);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");

                    Writer writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                    JSONObject requesterPayload = new JSONObject();
                    // Each value is concatenated onto an empty string, so a null becomes the text
                    // "null" instead of throwing; a place without a name sends "name":"null".
                    requesterPayload.put("DeviceId", "" + activity2.dashboardDeviceId);
                    requesterPayload.put("lat", "" + place.latitude);
                    requesterPayload.put("lng", "" + place.longitude);
                    requesterPayload.put("name", "" + place.name);
                    requesterPayload.put("strUpdate", "" + strUpdate);
                    writer.write(requesterPayload.toString());
                    writer.close();

                    InputStream responseStream = connection.getInputStream();
                    if (responseStream != null) {
                        responseBody2 = MapsActivityOther.convertInputStreamToString(responseStream);
                    }
                    return responseBody2;
                } catch (Exception ex) {
                    // Nothing is stored in error here, so a failed place update shows no toast at
                    // all.
                    return "";
                }
            default:
                MapsActivityOther activity3 = this.activity;
                String targetUrl3 = urls[0];
                String responseBody3 = "Did not work!";

                try {
                    URL endpoint = new URL(targetUrl3);
                    HttpURLConnection connection = (HttpURLConnection) endpoint.openConnection();
                    connection.setDoOutput(true);
                    connection.setReadTimeout(15000);
                    connection.setConnectTimeout(15000);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");

                    Writer writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                    JSONObject controlPayload = new JSONObject();
                    // toString throws on a null device or user id; the catch below stores that
                    // failure like any other.
                    controlPayload.put("DeviceId", activity3.dashboardDeviceId.toString());
                    controlPayload.put("UserId", ((UserVo) activity3.getApplicationContext()).userId.toString());
                    String commandName = "Block";
                    // The command is the opposite of the current lock state: a locked device gets
                    // UnBlock, an unlocked one gets Block.
                    if (activity3.isLocked) {
                        commandName = "UnBlock";
                    }
                    controlPayload.put("CommandType", commandName);
                    controlPayload.put("DeviceType", activity3.deviceTypeId);
                    writer.write(controlPayload.toString());
                    writer.close();

                    InputStream responseStream = connection.getInputStream();
                    if (responseStream != null) {
                        responseBody3 = MapsActivityOther.convertInputStreamToString(responseStream);
                    }
                    return responseBody3;
                } catch (Exception ex) {
                    error = "" + ex.getMessage();
                    return "";
                }
        }
    }

    /**
     * Runs on the UI thread after the request. A failed request shows its error; otherwise mode 1
     * shows nothing and the other modes show the same toast whatever string the request returned.
     */
    public final void showResult() {
        // Checked first, so a failed request in mode 0 or the default mode never shows the
        // data-sent toast.
        if (error != null) {
            androidx.activity.MessageHelpers.toast(new StringBuilder("------------web on post error---------"), error, activity.getApplicationContext(), 1);
            return;
        }
        switch (mode) {
            case 0:
                Toast.makeText(activity.getApplicationContext(), activity.mResources.getString(R.string.dataSent) + "", Toast.LENGTH_LONG).show();
                return;
            case 1:
                return;
            default:
                Toast.makeText(activity.getApplicationContext(), activity.mResources.getString(R.string.dataSent), Toast.LENGTH_LONG).show();
                return;
        }
    }

    /**
     * The cast needs execute to receive a String[]. Every mode makes the same sendRequest call,
     * which branches on mode itself.
     */
    @Override
    public final Object doInBackground(Object[] args) {
        switch (mode) {
            case 0:
                return sendRequest((String[]) args);
            case 1:
                return sendRequest((String[]) args);
            default:
                return sendRequest((String[]) args);
        }
    }

    /**
     * Runs on the UI thread, so showResult can show toasts and see the error field written by the
     * worker.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                showResult();
                return;
            case 1:
                showResult();
                return;
            default:
                showResult();
                return;
        }
    }

    // Modes 1 and 2 stay; any other value falls back to mode 0.
    public DeviceCommandTask(MapsActivityOther activity, int mode, int ignored) {
        // For example, 5 becomes 0 and 2 stays 2; the third argument is never read.
        this(activity, mode != 1 ? (mode != 2 ? 0 : 2) : 1);
    }
}
