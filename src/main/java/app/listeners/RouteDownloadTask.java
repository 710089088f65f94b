/*
 * Downloads a directions reply in the background and turns it into the route line on the
 * DirectionsActivity map. onPreExecute shows a progress dialog that cannot be cancelled.
 * doInBackground fetches the first URL and collects every decoded step polyline into one
 * PolylineOptions. onPostExecute dismisses the dialog and replaces any earlier route line;
 * failures never reach the caller and only yield an empty line.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracker.eagle.globaleagletracking.DirectionsActivity;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public final class RouteDownloadTask extends AsyncTask {
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so the task must run through execute
     * for the two to pair up.
     */
    public ProgressDialog progressDialog;
    public final DirectionsActivity activity;

    public RouteDownloadTask(DirectionsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and decodes the bytes as UTF-8. A null
     * stream or an IOException returns "", discarding any bytes already read.
     */
    public static String readStream(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        if (inputStream != null) {
            try {
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                    else {
                        return new String(byteArrayOutputStream.toByteArray(), "utf-8");
                    }
                }
            }
            catch(IOException ex) {
            }
        }

        return "";
    }

    @Override
    public final Object doInBackground(Object[] urls) {
        String dataBack = "";
        try {
            URL url = new URL((String) urls[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Reads time out after 5 s and connects after 10 s. Any status other than 200, or an
            // IOException, leaves dataBack empty.
            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(10000);
            if (urlConnection.getResponseCode() == 200) {
                InputStream inputStream = urlConnection.getInputStream();
                dataBack = readStream(inputStream);
            }
        } catch (IOException ex) {

        }
        // Directions reply: the route is the decoded polyline of every step of every leg
        PolylineOptions lineOptions = new PolylineOptions();
        try {
            // An empty or malformed body throws JSONException here, which is swallowed, so the
            // task returns options with no points. A failure partway through keeps the points
            // already added.
            JSONArray jRoutes = new JSONObject(dataBack).getJSONArray("routes");
            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
                for (int j = 0; j < jLegs.length(); j++) {
                    JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                    for (int k = 0; k < jSteps.length(); k++) {
                        String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                        lineOptions.addAll(app.ads.PolylineDecoder.decode(polyline));
                    }
                }
            }
        } catch (JSONException e) {
        }
        return lineOptions;
    }

    @Override
    public final void onPostExecute(Object object) {
        final PolylineOptions polyOptions = (PolylineOptions) object;
        super.onPostExecute(polyOptions);
        this.progressDialog.dismiss();
        DirectionsActivity activity = this.activity;
        Polyline polyLine = activity.routeLine;
        // The previous route is removed first, so only one route line is ever on the map.
        if (polyLine != null) polyLine.remove();
        activity.routeLine = activity.map.addPolyline(polyOptions);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setTitle("Download Json....");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
