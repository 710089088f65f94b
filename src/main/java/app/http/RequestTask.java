package app.http;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.e_2;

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

import config.ConfigRequest;

import store.ConfigHolder;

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
 * Runs one background request. Kind picks both the work in doInBackground and the follow-up in
 * onPostExecute. Kinds 0 to 5 have their own branches. Every other value falls to the default
 * branches, which cast target to updateClientStatus, so kind and target type must always match or
 * the cast throws.
 */
public final class RequestTask extends AsyncTask<String, Object, Object> {
    // Selects which target type this task works for; 0 builds an ad URL, the rest post data.
    public int kind;
    /**
     * Cast by kind in every method. Holds the AdLoader, AddFuel, AddUser, StringDecoder,
     * LMapsActivity, MapsActivity or updateClientStatus this task serves.
     */
    public final Object target;
    // The message of a failed post (kinds 1, 2, 4, 5 and the default), shown by handleResult.
    public String error = null;

    /**
     * Runs on the AsyncTask worker thread. Kind 0 returns a URL for the ad WebView; every other
     * kind passes its arguments unchanged to sendRequest.
     */
    @Override
    public final Object doInBackground(String[] objArr) {
        switch (this.kind) {
            case 0:
                AdLoader adLoader = (AdLoader) this.target;
                try {
                    // Waits at most one second so a slow adInfoFuture cannot hold up the ad. On
                    // interruption, failure or timeout the warning is logged and adInfo keeps its
                    // earlier value, which may be null.
                    adLoader.adInfo = (n8) adLoader.adInfoFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    AdsLog.logWarnThrowable("", e);
                }
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) ff.d.m());
                x_2 adRequest = adLoader.adRequest;
                builder.appendQueryParameter("query", (String) adRequest.k);
                builder.appendQueryParameter("pubId", (String) adRequest.i);
                builder.appendQueryParameter("mappver", (String) adRequest.m);
                Map extras = (Map) adRequest.j;
                // Extras come after the fixed parameters, in the map's iteration order. A key that
                // repeats a fixed name adds a second parameter rather than replacing the first.
                for (String key : (Set<String>) extras.keySet()) {
                    builder.appendQueryParameter(key, (String) extras.get(key));
                }
                Uri uri = builder.build();
                n8 adInfo = adLoader.adInfo;
                // Without adInfo the plain uri is used. If the call below throws o8, the warning
                // is logged and uri keeps the value built above.
                if (adInfo != null) {
                    try {
                        Context context = adLoader.context;
                        uri = n8.c(uri, adInfo.b.h(context));
                    } catch (o8 e) {
                        AdsLog.logWarnThrowable("Unable to process ad data", e);
                    }
                }
                // The encoded query is joined to the base URL with "#".
                return UrlBuilder.concat(adLoader.getBaseUrl(), "#", uri.getEncodedQuery());
            case 1:
                return sendRequest((String[]) objArr);
            case 2:
                return sendRequest((String[]) objArr);
            case 3:
                return sendRequest((String[]) objArr);
            case 4:
                return sendRequest((String[]) objArr);
            case 5:
                return sendRequest((String[]) objArr);
            default:
                return sendRequest((String[]) objArr);
        }
    }

    /**
     * Runs on the UI thread from onPostExecute. Only kind 3 reads str. A failed post shows its
     * error; otherwise the other kinds show the same "Data Sent!" toast whatever sendRequest
     * returned, including null from kind 4.
     */
    public final void handleResult(String str) {
        int i = this.kind;
        Object obj = this.target;
        if (this.error != null) {
            e_2.A(new StringBuilder("------------web on post error---------"), this.error, ((Context) obj).getApplicationContext(), 1);
            return;
        }
        switch (i) {
            case 1:
                // The literal 1 is Toast.LENGTH_LONG.
                Toast.makeText(((AddFuel) obj).getApplicationContext(), "Data Sent!", 1).show();
                return;
            case 2:
                Toast.makeText(((AddUser) obj).getApplicationContext(), "Data Sent!", 1).show();
                return;
            case 3:
                super.onPostExecute(str);
                StringDecoder decoder = (StringDecoder) obj;
                // Kind 3's result feeds a new DirectionsTask built from the decoder's fields, so
                // that second task starts only after this one has finished.
                new DirectionsTask(str, (ConfigHolder) decoder.configHolder, (Boolean) decoder.refresh, (ConfigCallback) decoder.callback).execute(new ConfigRequest[]{(ConfigRequest) decoder.request});
                return;
            case 4:
                Toast.makeText(((LMapsActivity) obj).getBaseContext(), "Data Sent!", 1).show();
                return;
            case 5:
                Toast.makeText(((MapsActivity) obj).getBaseContext(), "Data Sent!", 1).show();
                return;
            default:
                Toast.makeText(((updateClientStatus) obj).getApplicationContext(), "Data Sent!", 1).show();
                return;
        }
    }

    /**
     * Only strArr[0] is read, as the target URL. An empty array throws inside the try and ends as
     * "", or null for kind 4. Returns the response body, "" on any exception (whose message the
     * posting kinds keep in error), and "Did not work!" only when getInputStream returns null.
     */
    public final String sendRequest(String... strArr) {
        int i = this.kind;
        String str = "";
        String str2 = "Did not work!";
        Object obj = this.target;
        switch (i) {
            case 1:
                AddFuel addFuel = (AddFuel) obj;
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(strArr[0]).openConnection();
                    httpURLConnection.setDoOutput(true);
                    // Connect and read each allow 15000 ms. A timeout throws, and the branch
                    // returns "".
                    httpURLConnection.setReadTimeout(15000);
                    httpURLConnection.setConnectTimeout(15000);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept", "application/json");
                    // The body is written as UTF-8 to match the JSON content type set above.
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"));
                    JSONObject jSONObject = new JSONObject();
                    // The keys are what the server receives. Several field names do not match the
                    // key they fill (userNameInput goes to totalFuelRs), so edit by key, not by
                    // field name.
                    jSONObject.put("carNo", addFuel.pendingValue);
                    jSONObject.put("totalFuelRs", addFuel.userNameInput.getText().toString());
                    jSONObject.put("ratePerLtr", addFuel.cellNoInput.getText().toString());
                    jSONObject.put("totalFuel", addFuel.carTypeInput.getText().toString());
                    jSONObject.put("fuelDate", addFuel.rePasswordInput.getText().toString());
                    jSONObject.put("mileagePerLtr", addFuel.logInNameInput.getText().toString());
                    jSONObject.put("strUpdate", addFuel.subscribeFlag);
                    jSONObject.put("DeviceId", addFuel.selectedValue);
                    bufferedWriter.write(jSONObject.toString());
                    // Closing the writer flushes the JSON body. This must happen before
                    // getInputStream, which sends the request and waits for the reply.
                    bufferedWriter.close();
                    // For an HTTP error status getInputStream throws, so a failed request's reply
                    // is never read and the branch returns "".
                    InputStream inputStream = httpURLConnection.getInputStream();
                    if (inputStream != null) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            // Lines are joined without separators, so a multi-line reply comes
                            // back as a single line.
                            str = str + readLine;
                        }
                        inputStream.close();
                        return str;
                    }
                } catch (Exception e) {
                    this.error = "" + e.getMessage();
                    return "";
                }
                return str2;
            case 2:
                AddUser addUser = (AddUser) obj;
                try {
                    HttpURLConnection httpURLConnection2 = (HttpURLConnection) new URL(strArr[0]).openConnection();
                    httpURLConnection2.setDoOutput(true);
                    httpURLConnection2.setReadTimeout(15000);
                    httpURLConnection2.setConnectTimeout(15000);
                    httpURLConnection2.setDoInput(true);
                    httpURLConnection2.setDoOutput(true);
                    httpURLConnection2.setRequestMethod("POST");
                    httpURLConnection2.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection2.setRequestProperty("Accept", "application/json");
                    BufferedWriter bufferedWriter2 = new BufferedWriter(new OutputStreamWriter(httpURLConnection2.getOutputStream(), "UTF-8"));
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("name", addUser.userNameInput.getText().toString());
                    jSONObject2.put("carNo", addUser.carNoInput.getText().toString());
                    jSONObject2.put("carType", addUser.selectedVehicleTypeKey);
                    jSONObject2.put("cellNo", addUser.cellNoInput.getText().toString());
                    jSONObject2.put("DeviceId", addUser.carTypeInput.getText().toString());
                    jSONObject2.put("userPhone", addUser.userPhoneInput.getText().toString());
                    jSONObject2.put("typeId", addUser.selectedTypeKey);
                    jSONObject2.put("loginName", addUser.uNameInput.getText().toString());
                    jSONObject2.put("dPass", addUser.dPassInput.getText().toString());
                    jSONObject2.put("strUpdate", addUser.subscribeFlag);
                    jSONObject2.put("parentId", addUser.cidInput.getText().toString());
                    jSONObject2.put("dno", addUser.pendingName);
                    bufferedWriter2.write(jSONObject2.toString());
                    bufferedWriter2.close();
                    InputStream inputStream2 = httpURLConnection2.getInputStream();
                    if (inputStream2 != null) {
                        BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(inputStream2));
                        while (true) {
                            String readLine2 = bufferedReader2.readLine();
                            if (readLine2 == null) {
                                break;
                            }
                            str = str + readLine2;
                        }
                        inputStream2.close();
                        return str;
                    }
                } catch (Exception e2) {
                    this.error = "" + e2.getMessage();
                    return "";
                }
                return str2;
            case 3:
                try {
                    // Kind 3 hands strArr[0] to the StringDecoder instead of opening a connection
                    // in this method.
                    return ((StringDecoder) obj).decode(strArr[0]);
                } catch (Exception e3) {
                    return "";
                }
            case 4:
                try {
                    // Unlike the other kinds, a failure here returns null, and its message goes
                    // to error for handleResult.
                    return ((LMapsActivity) obj).postLocation(strArr[0]);
                } catch (Exception e4) {
                    this.error = "" + e4.getMessage();
                    return null;
                }
            case 5:
                MapsActivity mapsActivity = (MapsActivity) obj;
                try {
                    HttpURLConnection httpURLConnection3 = (HttpURLConnection) new URL(strArr[0]).openConnection();
                    httpURLConnection3.setDoOutput(true);
                    httpURLConnection3.setReadTimeout(15000);
                    httpURLConnection3.setConnectTimeout(15000);
                    httpURLConnection3.setDoInput(true);
                    httpURLConnection3.setDoOutput(true);
                    httpURLConnection3.setRequestMethod("POST");
                    httpURLConnection3.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection3.setRequestProperty("Accept", "application/json");
                    BufferedWriter bufferedWriter3 = new BufferedWriter(new OutputStreamWriter(httpURLConnection3.getOutputStream(), "UTF-8"));
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("Latitude", mapsActivity.latitude);
                    jSONObject3.put("Longitude", mapsActivity.longitude);
                    jSONObject3.put("DeviceId", mapsActivity.deviceId);
                    jSONObject3.put("Speed", mapsActivity.speed);
                    jSONObject3.put("dTime", mapsActivity.fixTime);
                    jSONObject3.put("altitude", mapsActivity.altitude);
                    bufferedWriter3.write(jSONObject3.toString());
                    bufferedWriter3.close();
                    InputStream inputStream3 = httpURLConnection3.getInputStream();
                    if (inputStream3 != null) {
                        BufferedReader bufferedReader3 = new BufferedReader(new InputStreamReader(inputStream3));
                        while (true) {
                            String readLine3 = bufferedReader3.readLine();
                            if (readLine3 == null) {
                                break;
                            }
                            str = str + readLine3;
                        }
                        inputStream3.close();
                        return str;
                    }
                } catch (Exception e5) {
                    this.error = "" + e5.getMessage();
                    return "";
                }
                return str2;
            default:
                updateClientStatus updateclientstatus = (updateClientStatus) obj;
                try {
                    HttpURLConnection httpURLConnection4 = (HttpURLConnection) new URL(strArr[0]).openConnection();
                    httpURLConnection4.setDoOutput(true);
                    httpURLConnection4.setReadTimeout(15000);
                    httpURLConnection4.setConnectTimeout(15000);
                    httpURLConnection4.setDoInput(true);
                    httpURLConnection4.setDoOutput(true);
                    httpURLConnection4.setRequestMethod("POST");
                    httpURLConnection4.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection4.setRequestProperty("Accept", "application/json");
                    BufferedWriter bufferedWriter4 = new BufferedWriter(new OutputStreamWriter(httpURLConnection4.getOutputStream(), "UTF-8"));
                    JSONObject jSONObject4 = new JSONObject();
                    jSONObject4.put("celebration", updateclientstatus.billingStatus);
                    jSONObject4.put("Status", updateclientstatus.activeStatus);
                    jSONObject4.put("billStopper", updateclientstatus.reminderStatus);
                    // expiry_date is read from a static view on updateClientStatus, not from the
                    // instance held in target.
                    jSONObject4.put("expiry_date", updateClientStatus.dateView.getText().toString());
                    jSONObject4.put("DeviceId", updateclientstatus.selectedKey);
                    bufferedWriter4.write(jSONObject4.toString());
                    bufferedWriter4.close();
                    InputStream inputStream4 = httpURLConnection4.getInputStream();
                    if (inputStream4 != null) {
                        BufferedReader bufferedReader4 = new BufferedReader(new InputStreamReader(inputStream4));
                        while (true) {
                            String readLine4 = bufferedReader4.readLine();
                            if (readLine4 == null) {
                                break;
                            }
                            str = str + readLine4;
                        }
                        inputStream4.close();
                        return str;
                    }
                } catch (Exception e6) {
                    this.error = "" + e6.getMessage();
                    return "";
                }
                return str2;
        }
    }

    /**
     * Kind 3 has no typed constructor, so a StringDecoder task is built here with kind 3.
     */
    public RequestTask(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    public RequestTask(AdLoader adLoader) {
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

    /**
     * Kind 6 is named in no switch; the default branches serve it.
     */
    public RequestTask(updateClientStatus updateclientstatus) {
        this(6, updateclientstatus);
    }

    /**
     * Runs on the UI thread with doInBackground's result. Kind 0 loads the URL only when both the
     * WebView and the URL are non-null; every other kind goes to handleResult.
     */
    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        switch (this.kind) {
            case 0:
                WebView webView = ((AdLoader) this.target).webView;
                if (webView != null && str != null) {
                    webView.loadUrl(str);
                    return;
                }
                return;
            case 1:
                handleResult(str);
                return;
            case 2:
                handleResult(str);
                return;
            case 3:
                handleResult(str);
                return;
            case 4:
                handleResult(str);
                return;
            case 5:
                handleResult(str);
                return;
            default:
                handleResult(str);
                return;
        }
    }
}
