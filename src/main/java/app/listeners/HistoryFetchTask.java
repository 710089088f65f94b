/*
 * Posts a short form body to a history endpoint on an AsyncTask worker thread and turns the JSON
 * reply into TrackPoint lists on a HistoryTrack screen. The mode picks the list: 0 fills
 * stopPoints, 1 fills locationPoints and draws the route with its distance and time, and any other
 * value fills alertPoints. onPreExecute builds postData and, in mode 1, shows a progress dialog.
 * doInBackground runs fetch, which leaves the raw reply in result or a message in error, and
 * onPostExecute passes both to parseResult. The result, error and postData fields carry state
 * between these steps.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tracker.eagle.globaleagletracking.HistoryTrack;
import tracker.eagle.globaleagletracking.R;

public final class HistoryFetchTask extends AsyncTask {
    /**
     * Reply lines, each followed by one space; stays null if the request fails.
     */
    public String result;
    public int mode;
    public final HistoryTrack track;
    /**
     * Set only when fetch catches an exception; parseResult then shows it instead of parsing.
     */
    public String error = null;
    /**
     * Starts empty and gets "&data= --- simple test" appended in onPreExecute, so a task run once
     * posts exactly that text.
     */
    public String postData = "";

    public HistoryFetchTask(HistoryTrack track, int mode) {
        this.mode = mode;
        this.track = track;
    }

    /**
     * Runs on the worker thread and uses only urls[0]; all three branches make the same request.
     * Setting doOutput makes an HTTP connection send a POST with postData as its body.
     */
    public final void fetch(String... urls) {
        switch (mode) {
            case 0: {
                String endpoint = urls[0];
                BufferedReader responseReader = null;
                StringBuilder aggregated = new StringBuilder();

                try {
                    URL url = new URL(endpoint);
                    URLConnection connection = url.openConnection();
                    connection.setDoOutput(true);
                    OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                    writer.write(postData);
                    writer.flush();
                    // Each reply line gets a trailing space, so lines "{" and "}" become "{ } ",
                    // which the JSON parser reads as whitespace.
                    responseReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                    String line;
                    while ((line = responseReader.readLine()) != null) {
                        aggregated.append(line).append(" ");
                    }
                    result = aggregated.toString();
                } catch (Exception ex) {
                    // The message may be null. Then error stays null, parseResult sees no failure,
                    // and parsing the null result throws inside its try and is swallowed.
                    error = ex.getMessage();
                } finally {
                    try {
                        // If the request fails before the reader exists, this close throws on null
                        // and the empty catch absorbs it, so error keeps the first failure's
                        // message.
                        responseReader.close();
                    } catch (Exception ignore) {
                    }
                }
                break;
            }
            case 1: {
                String endpoint = urls[0];
                BufferedReader responseReader = null;
                StringBuilder aggregated = new StringBuilder();

                try {
                    URL url = new URL(endpoint);
                    URLConnection connection = url.openConnection();
                    connection.setDoOutput(true);
                    OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                    writer.write(postData);
                    writer.flush();
                    responseReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                    String line;
                    while ((line = responseReader.readLine()) != null) {
                        aggregated.append(line).append(" ");
                    }
                    result = aggregated.toString();
                } catch (Exception ex) {
                    error = ex.getMessage();
                } finally {
                    try {
                        responseReader.close();
                    } catch (Exception ignore) {
                    }
                }
                break;
            }
            default: {
                String endpoint = urls[0];
                BufferedReader responseReader = null;
                StringBuilder aggregated = new StringBuilder();

                try {
                    URL url = new URL(endpoint);
                    URLConnection connection = url.openConnection();
                    connection.setDoOutput(true);
                    OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                    writer.write(postData);
                    writer.flush();
                    responseReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                    String line;
                    while ((line = responseReader.readLine()) != null) {
                        aggregated.append(line).append(" ");
                    }
                    result = aggregated.toString();
                } catch (Exception ex) {
                    error = ex.getMessage();
                } finally {
                    try {
                        responseReader.close();
                    } catch (Exception ignore) {
                    }
                }
                break;
            }
        }
    }

    /**
     * Runs on the UI thread. Each branch shows a stored error as a toast and parses nothing;
     * otherwise it puts a new list on the track before reading the data array, so a parse failure
     * leaves that list partly filled.
     */
    public final void parseResult() {
        JSONArray dataArray;
        int i;
        JSONObject entry;
        TrackPoint tile;
        int count;
        switch (mode) {
            case 0:
                if (error != null) {
                    Toast.makeText(track.getApplicationContext(), "------------web on post error---------" + error, Toast.LENGTH_LONG).show();
                    break;
                } else {
                    try {
                        JSONObject history = new JSONObject(result);
                        track.stopPoints = new ArrayList();
                        // optJSONArray returns null when data is missing or not an array; length
                        // then throws and the catch leaves stopPoints empty.
                        dataArray = history.optJSONArray("data");
                        count = dataArray.length();
                        i = 0;

                        while (true) {
                            if (i < count) {
                                entry = dataArray.getJSONObject(i);
                                // isNull is true for a missing key or a JSON null, so only entries
                                // that carry a diff become stop points.
                                if (!entry.isNull("diff")) {
                                    tile = new TrackPoint();
                                    String deviceId = entry.optString("deviceId").toString();
                                    String diff = entry.optString("diff").toString();
                                    String toDate = entry.optString("toDate").toString();
                                    String fromDate = entry.optString("fromDate").toString();
                                    String Latitude = entry.optString("Latitude").toString();
                                    String Longitude = entry.optString("Longitude").toString();
                                    // new Double throws on an empty or non-numeric string, ending
                                    // the whole loop through the catch and keeping the points
                                    // added so far.
                                    tile.latitude = new Double(Latitude);
                                    tile.longitude = new Double(Longitude);
                                    tile.deviceId = deviceId;
                                    // The diff text is stored in dateTime and the toDate value in
                                    // name, so readers of stopPoints find them under those fields.
                                    tile.dateTime = diff;
                                    tile.name = toDate;
                                    tile.fromDate = fromDate;
                                    track.stopPoints.add(tile);
                                }

                                ++i;
                                continue;
                            }

                            return;
                        }
                    } catch (Exception ignored) {
                        break;
                    }
                }
            case 1:
                // Mode 1 opened this dialog in onPreExecute; it is closed before the error check
                // so it never stays up after a failed request.
                if (track.progressDialog.isShowing()) {
                    track.progressDialog.cancel();
                }

                if (error != null) {
                    Toast.makeText(track.getApplicationContext(), "------------web on post error---------" + error, Toast.LENGTH_LONG).show();
                    break;
                } else {
                    try {
                        JSONObject history = new JSONObject(result);
                        track.locationPoints = new ArrayList();
                        dataArray = history.optJSONArray("data");
                        count = dataArray.length();
                        i = 0;

                        while (i < count) {
                            tile = new TrackPoint();
                            entry = dataArray.getJSONObject(i);
                            String Latitude = entry.optString("Latitude").toString();
                            String Longitude = entry.optString("Longitude").toString();
                            String edt = entry.optString("edt").toString();
                            String Speed = entry.optString("Speed").toString();
                            String keywords = entry.optString("keywords").toString();
                            tile.speed = Speed;
                            tile.latitude = new Double(Latitude);
                            tile.longitude = new Double(Longitude);
                            tile.keywords = keywords;
                            // A point is kept only if its edt differs, ignoring case, from the
                            // last kept point's time; edts 10:00, 10:00, 10:05 keep the first and
                            // third. dateTime is set after this check, and a kept tile still gets
                            // it because the list holds the same object.
                            if (track.locationPoints.isEmpty() || !edt.equalsIgnoreCase(((TrackPoint) track.locationPoints.get(track.locationPoints.size() - 1)).dateTime)) {
                                track.locationPoints.add(tile);
                            }

                            tile.dateTime = edt;
                            ++i;
                        }

                        // An empty data array leads to the network-error toast instead of a drawn
                        // route.
                        if (track.locationPoints != null && track.locationPoints.size() > 0) {
                            List currentRouteList = track.toLatLngList(track.locationPoints);
                            track.toLatLngList(track.alertPoints);
                            // The map is cleared before drawRoute, so only this route remains on
                            // it.
                            track.googleMap.clear();
                            ArrayList routePoints = (ArrayList) currentRouteList;
                            HistoryTrack.drawRoute(track, track.googleMap, routePoints);
                            TextView distanceView = track.distanceValue;
                            String kmLabel = track.resources.getString(R.string.Km);
                            DecimalFormat decimalFormat = new DecimalFormat("##.##");
                            // totalDistance is read after drawRoute runs, divided by 1000 and
                            // shown with at most two decimals; 12345.6 gives "12.35".
                            String km = decimalFormat.format(track.totalDistance / 1000.0D);
                            // The time shown spans from the first kept point's timestamp to the
                            // last kept point's.
                            distanceView.setText(kmLabel + " " + km + " Time " + HistoryTrack.elapsedTime(((TrackPoint) track.locationPoints.get(0)).dateTime, ((TrackPoint) track.locationPoints.get(track.locationPoints.size() - 1)).dateTime));
                        } else {
                            Toast.makeText(track.getApplicationContext(), track.resources.getString(R.string.networkerror) + " ... ", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                }
            default:
                if (error != null) {
                    Toast.makeText(track.getApplicationContext(), "------------web on post error---------" + error, Toast.LENGTH_LONG).show();
                    break;
                } else {
                    try {
                        JSONObject history = new JSONObject(result);
                        // Alert entries use the lat, lng and id keys, unlike the Latitude and
                        // Longitude keys read in the other modes.
                        track.alertPoints = new ArrayList();
                        dataArray = history.optJSONArray("data");
                        count = dataArray.length();

                        for (i = 0; i < count; ++i) {
                            tile = new TrackPoint();
                            entry = dataArray.getJSONObject(i);
                            String deviceId = entry.optString("deviceId").toString();
                            String name = entry.optString("name").toString();
                            String Latitude = entry.optString("lat").toString();
                            String Longitude = entry.optString("lng").toString();
                            String id = entry.optString("id").toString();
                            tile.name = name;
                            tile.deviceId = deviceId;
                            tile.latitude = new Double(Latitude);
                            tile.longitude = new Double(Longitude);
                            // new Integer throws on an id such as "" or "3.5", stopping the loop
                            // with the alerts read so far.
                            tile.id = new Integer(id);
                            track.alertPoints.add(tile);
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                }
        }

    }

    /**
     * Returns null because the outcome travels through the result and error fields; the cast needs
     * execute to receive a String[].
     */
    @Override
    public final Object doInBackground(Object[] objects) {
        switch (mode) {
            case 0:
                fetch((String[]) objects);
                return null;
            case 1:
                fetch((String[]) objects);
                return null;
            default:
                fetch((String[]) objects);
                return null;
        }
    }

    /**
     * Runs on the UI thread after doInBackground finishes, so the fields fetch wrote are visible
     * to parseResult.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                parseResult();
                break;
            case 1:
                parseResult();
                break;
            default:
                parseResult();
        }
    }

    /**
     * Runs on the UI thread before doInBackground, so postData is complete before fetch sends it.
     */
    @Override
    public final void onPreExecute() {
        String encodedValue;
        switch (mode) {
            case 0:
                try {
                    // URLEncoder leaves "data" unchanged, so this appends "&data= --- simple
                    // test"; the encoding exception it declares cannot occur for UTF-8 and is
                    // ignored.
                    encodedValue = URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    postData = postData + "&" + encodedValue;
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 1:
                // Stored on the track so parseResult can close it; because it can't be cancelled,
                // the user waits until the reply is handled.
                this.track.progressDialog = new ProgressDialog(track);
                track.progressDialog.setMessage(track.resources.getString(R.string.pleaseWait) + "...");
                track.progressDialog.setCancelable(false);
                track.progressDialog.show();
                try {
                    encodedValue = URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    postData = postData + "&" + encodedValue;
                } catch (Exception ignored) {
                }
                break;
            default:
                try {
                    encodedValue = URLEncoder.encode("data", "UTF-8") + "= --- simple test";
                    postData = postData + "&" + encodedValue;
                } catch (Exception ignored) {
                }
                break;
        }
    }

    // Modes 1 and 2 stay; any other value falls back to mode 0.
    public HistoryFetchTask(HistoryTrack track, int mode, int ignored) {
        // For example, 7 becomes 0; the third argument is never read.
        this(track, mode != 1 ? (mode != 2 ? 0 : 2) : 1);
    }
}
