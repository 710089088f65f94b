package app.listeners;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.SpeedActivity;

/**
 * The speed screen's tick: posts to getCoordinates.php as the sibling tasks do, appends each new
 * point to the activity's deviceList and shows the newest speed.
 */
public final class CoordinateFetchTask extends AsyncTask<String, Void, Void> {

    public final SpeedActivity activity;
    public String postData = "";
    public String error = null;
    public String response;

    public CoordinateFetchTask(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        try {
            postData = postData + "&" + URLEncoder.encode("data", "UTF-8") + "= --- simple test";
        } catch (Exception e) {
        }
    }

    @Override
    public Void doInBackground(String... params) {
        BufferedReader reader = null;
        try {
            URLConnection conn = new URL(params[0]).openConnection();
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(postData);
            wr.flush();
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + " ");
            }
            response = sb.toString();
        } catch (Exception e) {
            error = e.getMessage();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        if (error != null) {
            Toast.makeText(activity.getApplicationContext(), "------------web on post error---------" + error, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONArray jsonarray = new JSONObject(response).optJSONArray("data");
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject row = jsonarray.getJSONObject(i);
                DeviceLocation point = new DeviceLocation();
                point.latitude = new Double(row.optString("Latitude"));
                point.longitude = new Double(row.optString("Longitude"));
                point.speed = row.optString("Speed");
                point.dateTime = row.optString("edt");
                point.keywords = row.optString("keywords");
                point.ignition = row.optString("ignition");
                activity.deviceList.add(point);
                activity.speedView.setText(point.speed + " " + activity.resources.getString(R.string.Kmh));
            }
        } catch (Exception e) {
        }
    }
}
