/*
 * Runs one background job chosen by kind, for a target object whose type must match that kind.
 * Kind 0 builds a URL from an AdLoader's request data and loads it into the loader's WebView.
 * Kinds 1, 2, 5 and the default read fields of their screen, POST them as JSON and toast the
 * outcome. Kind 4 delegates the post to LMapsActivity, and kind 3 hands its result to a new
 * DirectionsTask. doInBackground produces a String off the UI thread and onPostExecute routes it
 * on the UI thread, with error written by sendRequest in the background and read afterwards by
 * handleResult.
 */
package app.http;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.MessageHelpers;

import com.google.android.gms.internal.ads.AdLoader;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.n8;
import com.google.android.gms.internal.ads.o8;
import com.google.android.gms.internal.ads.x_2;

import app.route.StringDecoder;

import app.listeners.ConfigCallback;
import app.listeners.DirectionsTask;

import util.UrlBuilder;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import tracker.eagle.globaleagletracking.AddFuel;
import tracker.eagle.globaleagletracking.AddUser;
import tracker.eagle.globaleagletracking.LMapsActivity;
import tracker.eagle.globaleagletracking.MapsActivity;
import tracker.eagle.globaleagletracking.updateClientStatus;

/**
 * The task takes String arguments and publishes no progress; onPostExecute casts its Object result
 * to String.
 */
public final class RequestTask extends AsyncTask<String, Object, Object> {
    // Selects which target type this task works for; 0 builds an ad URL, the rest post data.
    public int kind;
    /**
     * Each branch casts target to the type its kind expects, so a kind paired with an object of
     * another type throws ClassCastException when that branch runs.
     */
    public final Object target;
    // The message of a failed post (kinds 1, 2, 4, 5 and the default), shown by handleResult.
    public String error = null;

    /**
     * Kind 0 does its work inline and returns a URL string; kinds 1 through 5 and the default all
     * pass urls unchanged to sendRequest, which switches on kind again.
     */
    @Override
    public final Object doInBackground(String[] urls) {
        switch (this.kind) {
            case 0:
                AdLoader adLoader = (AdLoader) this.target;
                try {
                    // Waits at most 1000 ms for the future; on interruption, failure or timeout it
                    // only logs, leaving adInfo with whatever value it already had, possibly null.
                    adLoader.adInfo = (n8) adLoader.adInfoFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    AdsLog.logWarnThrowable("", e);
                }
                Uri.Builder builder = new Uri.Builder();
                // The returned string uses only the encoded query of the final Uri, built from the
                // parameters appended below.
                builder.scheme("https://").appendEncodedPath((String) ff.d.m());
                x_2 adRequest = adLoader.adRequest;
                builder.appendQueryParameter("query", adRequest.k);
                builder.appendQueryParameter("pubId", adRequest.i);
                builder.appendQueryParameter("mappver", adRequest.m);
                Map extras = adRequest.j;
                // Each extras entry becomes one query parameter in the map's iteration order; a
                // value that is not a String throws ClassCastException here.
                for (String key : (Set<String>) extras.keySet()) {
                    builder.appendQueryParameter(key, (String) extras.get(key));
                }
                Uri uri = builder.build();
                n8 adInfo = adLoader.adInfo;
                // The extra processing step runs only when an adInfo is present; otherwise uri
                // stays as built.
                if (adInfo != null) {
                    try {
                        // If this throws o8, the warning is logged and uri keeps its unprocessed
                        // value, so the task still returns a URL.
                        uri = n8.c(uri, adInfo.b.h(adLoader.context));
                    } catch (o8 e) {
                        AdsLog.logWarnThrowable("Unable to process ad data", e);
                    }
                }
                // The result passes the loader's base URL, "#" and the encoded query to
                // UrlBuilder.concat in that order.
                return UrlBuilder.concat(adLoader.getBaseUrl(), "#", uri.getEncodedQuery());
            case 1:
                return sendRequest(urls);
            case 2:
                return sendRequest(urls);
            case 3:
                return sendRequest(urls);
            case 4:
                return sendRequest(urls);
            case 5:
                return sendRequest(urls);
            default:
                return sendRequest(urls);
        }
    }

    /**
     * Runs on the UI thread from onPostExecute. Only kind 3 reads result. A failed post shows its
     * error; otherwise the other kinds show the same "Data Sent!" toast whatever sendRequest
     * returned, including null from kind 4.
     */
    public final void handleResult(String result) {
        // The error check comes first, so a failed post never reaches the kind switch. Only the
        // posting kinds set error, and each of their targets is cast to Context here.
        if (this.error != null) {
            MessageHelpers.toast(new StringBuilder("------------web on post error---------"), this.error, ((Context) target).getApplicationContext(), 1);
            return;
        }
        switch (kind) {
            case 1:
                Toast.makeText(((AddFuel) target).getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                return;
            case 2:
                Toast.makeText(((AddUser) target).getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                return;
            case 3:
                // Unlike the other kinds, kind 3 shows no toast and passes result on whether it
                // holds decoded data or the "" from a failed decode.
                super.onPostExecute(result);
                StringDecoder decoder = (StringDecoder) target;
                // The route options, refresh flag and callback come from the decoder and go to the
                // DirectionsTask constructor; the map goes in as the execute argument.
                new DirectionsTask(result, (PolylineOptions) decoder.routeOptions, (Boolean) decoder.refresh, (ConfigCallback) decoder.callback).execute(new GoogleMap[]{(GoogleMap) decoder.request});
                return;
            case 4:
                Toast.makeText(((LMapsActivity) target).getBaseContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                return;
            case 5:
                Toast.makeText(((MapsActivity) target).getBaseContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                return;
            default:
                Toast.makeText(((updateClientStatus) target).getApplicationContext(), "Data Sent!", Toast.LENGTH_LONG).show();
                return;
        }
    }

    /**
     * Only urls[0] is read, as the target URL. An empty array throws inside the try and ends as
     * "", or null for kind 4. Returns the response body, "" on any exception (whose message the
     * posting kinds keep in error), and "Did not work!" only when getInputStream returns null.
     */
    public final String sendRequest(String... urls) {
        // responseBody starts empty and grows by one line per read, so an empty response body
        // returns "".
        String responseBody = "";
        String noReply = "Did not work!";
        switch (kind) {
            case 1:
                AddFuel addFuel = (AddFuel) target;
                try {
                    // openConnection is cast to HttpURLConnection; a URL whose connection is not
                    // an HttpURLConnection throws, is caught below, and ends as "".
                    HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    connection.setDoOutput(true);
                    // Both timeouts are 15 seconds, so a server that stalls while connecting or
                    // reading ends as a timeout exception, caught below as "".
                    connection.setReadTimeout(15000);
                    connection.setConnectTimeout(15000);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");
                    // The request body has to be written before getInputStream is called, because
                    // the connection cannot accept output once the response is being read.
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                    JSONObject json = new JSONObject();
                    // The org.json library drops a key when put is given a null object, so a null
                    // field leaves that key out of the JSON instead of failing.
                    json.put("carNo", addFuel.pendingValue);
                    json.put("totalFuelRs", addFuel.userNameInput.getText().toString());
                    json.put("ratePerLtr", addFuel.cellNoInput.getText().toString());
                    json.put("totalFuel", addFuel.carTypeInput.getText().toString());
                    json.put("fuelDate", addFuel.rePasswordInput.getText().toString());
                    json.put("mileagePerLtr", addFuel.logInNameInput.getText().toString());
                    json.put("strUpdate", addFuel.subscribeFlag);
                    json.put("DeviceId", addFuel.selectedValue);
                    writer.write(json.toString());
                    // Closing the writer flushes its buffer into the connection's output stream;
                    // without it part or all of the JSON might never be sent.
                    writer.close();
                    // For an HTTP error status HttpURLConnection throws an IOException here, so
                    // the failure reaches the catch and its message goes to error.
                    InputStream inputStream = connection.getInputStream();
                    if (inputStream != null) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        // readLine strips line endings, so a reply of "ok" then "done" on two
                        // lines becomes "okdone".
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            responseBody = responseBody + line;
                        }
                        inputStream.close();
                        return responseBody;
                    }
                } catch (Exception e) {
                    // Prefixing "" makes error non-null even when the exception has no message (it
                    // becomes "null"), so handleResult still reports the failure.
                    this.error = "" + e.getMessage();
                    return "";
                }
                // Reached only when getInputStream returns null without throwing.
                return noReply;
            case 2:
                AddUser addUser = (AddUser) target;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    connection.setDoOutput(true);
                    connection.setReadTimeout(15000);
                    connection.setConnectTimeout(15000);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                    JSONObject json = new JSONObject();
                    // Most values are the text of the screen's inputs; carType, typeId, strUpdate
                    // and dno come from fields on AddUser.
                    json.put("name", addUser.userNameInput.getText().toString());
                    json.put("carNo", addUser.carNoInput.getText().toString());
                    json.put("carType", addUser.selectedVehicleTypeKey);
                    json.put("cellNo", addUser.cellNoInput.getText().toString());
                    json.put("DeviceId", addUser.carTypeInput.getText().toString());
                    json.put("userPhone", addUser.userPhoneInput.getText().toString());
                    json.put("typeId", addUser.selectedTypeKey);
                    json.put("loginName", addUser.uNameInput.getText().toString());
                    json.put("dPass", addUser.dPassInput.getText().toString());
                    json.put("strUpdate", addUser.subscribeFlag);
                    json.put("parentId", addUser.cidInput.getText().toString());
                    json.put("dno", addUser.pendingName);
                    writer.write(json.toString());
                    writer.close();
                    InputStream inputStream = connection.getInputStream();
                    if (inputStream != null) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            responseBody = responseBody + line;
                        }
                        inputStream.close();
                        return responseBody;
                    }
                } catch (Exception e) {
                    this.error = "" + e.getMessage();
                    return "";
                }
                return noReply;
            case 3:
                try {
                    // Kind 3 hands urls[0] to the StringDecoder instead of opening a connection
                    // in this method.
                    return ((StringDecoder) target).decode(urls[0]);
                } catch (Exception e) {
                    return "";
                }
            case 4:
                try {
                    // Unlike the other kinds, a failure here returns null, and its message goes
                    // to error for handleResult.
                    return ((LMapsActivity) target).postLocation(urls[0]);
                } catch (Exception e) {
                    this.error = "" + e.getMessage();
                    return null;
                }
            case 5:
                MapsActivity mapsActivity = (MapsActivity) target;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    connection.setDoOutput(true);
                    connection.setReadTimeout(15000);
                    connection.setConnectTimeout(15000);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                    JSONObject json = new JSONObject();
                    // The JSON carries the activity's current position, speed, fix time and
                    // altitude fields, read once when this branch starts.
                    json.put("Latitude", mapsActivity.latitude);
                    json.put("Longitude", mapsActivity.longitude);
                    json.put("DeviceId", mapsActivity.deviceId);
                    json.put("Speed", mapsActivity.speed);
                    json.put("dTime", mapsActivity.fixTime);
                    json.put("altitude", mapsActivity.altitude);
                    writer.write(json.toString());
                    writer.close();
                    InputStream inputStream = connection.getInputStream();
                    if (inputStream != null) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            responseBody = responseBody + line;
                        }
                        inputStream.close();
                        return responseBody;
                    }
                } catch (Exception e) {
                    this.error = "" + e.getMessage();
                    return "";
                }
                return noReply;
            default:
                updateClientStatus clientStatus = (updateClientStatus) target;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    connection.setDoOutput(true);
                    connection.setReadTimeout(15000);
                    connection.setConnectTimeout(15000);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                    JSONObject json = new JSONObject();
                    json.put("celebration", clientStatus.billingStatus);
                    json.put("Status", clientStatus.activeStatus);
                    json.put("billStopper", clientStatus.reminderStatus);
                    // dateView is read through the updateClientStatus class, not through
                    // clientStatus, so it is a static field shared by all instances.
                    json.put("expiry_date", updateClientStatus.dateView.getText().toString());
                    json.put("DeviceId", clientStatus.selectedKey);
                    writer.write(json.toString());
                    writer.close();
                    InputStream inputStream = connection.getInputStream();
                    if (inputStream != null) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            responseBody = responseBody + line;
                        }
                        inputStream.close();
                        return responseBody;
                    }
                } catch (Exception e) {
                    this.error = "" + e.getMessage();
                    return "";
                }
                return noReply;
        }
    }

    /**
     * Nothing here checks that target fits kind. Kind 3 has no typed constructor, so a
     * StringDecoder task can only be made through this one.
     */
    public RequestTask(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public RequestTask(AdLoader adLoader) {
        // Each typed constructor fixes kind from its argument's type, which keeps the casts in the
        // switches consistent.
        this(0, adLoader);
    }

    public RequestTask(AddFuel addFuel) {
        this(1, addFuel);
    }

    public RequestTask(AddUser addUser) {
        this(2, addUser);
    }

    public RequestTask(LMapsActivity lMapsActivity) {
        this(4, lMapsActivity);
    }

    public RequestTask(MapsActivity mapsActivity) {
        this(5, mapsActivity);
    }

    public RequestTask(updateClientStatus clientStatus) {
        // Any kind other than 0 to 5 reaches the default branches, which expect an
        // updateClientStatus target.
        this(6, clientStatus);
    }

    /**
     * Runs on the UI thread after doInBackground; the cast assumes that method returned a String
     * or null.
     */
    @Override
    public final void onPostExecute(Object response) {
        String result = (String) response;
        switch (this.kind) {
            case 0:
                WebView webView = ((AdLoader) this.target).webView;
                // The URL is loaded only when both the WebView and the result are non-null;
                // otherwise kind 0 ends here without any message.
                if (webView != null && result != null) {
                    webView.loadUrl(result);
                    return;
                }
                return;
            case 1:
                // Every kind except 0 goes through handleResult, which checks error before doing
                // anything for its kind.
                handleResult(result);
                return;
            case 2:
                handleResult(result);
                return;
            case 3:
                handleResult(result);
                return;
            case 4:
                handleResult(result);
                return;
            case 5:
                handleResult(result);
                return;
            default:
                handleResult(result);
                return;
        }
    }
}
