/*
 * Looks up nearby places off the UI thread and plots them on a map. doInBackground receives the
 * GoogleMap and a URL and downloads the response text. onPostExecute parses its results array into
 * place maps, drops a red marker for each place, then adds an azure marker for the host's own
 * position with its info window open. The host activity supplies that position, the device id, the
 * strings and a progress dialog, which onPreExecute shows and onPostExecute closes when showDialog
 * is set.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import app.ads.PolylineDecoder;
import util.UrlBuilder;
import util.SphericalInterpolator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.RunServiceWhenDataON;

public final class PlacesSearchTask extends AsyncTask {
        public GoogleMap map;
        public final RunServiceWhenDataON host;
        public String result;

        public PlacesSearchTask(RunServiceWhenDataON host) {
            this.host = host;
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            try {
                // Parameters must be the GoogleMap followed by the URL string. The map is kept in
                // a field because onPostExecute draws on it.
                this.map = (GoogleMap) objects[0];
                String url = (String) objects[1];
                this.result = SphericalInterpolator.fetch(url);
            } catch (Exception ignored)  {
            }

            // Any failure above is swallowed, so a first run whose download fails returns null and
            // onPostExecute treats it as no places.
            return this.result;
        }

    @Override
    public final void onPostExecute(Object result) {
        // A null response, or JSON without a results array, leaves jArray null, which yields zero
        // places instead of an error.
        JSONArray jArray = null;
        try {
            JSONObject jObject = new JSONObject((String) result);
            jArray = jObject.getJSONArray("results");
        }
        catch (JSONException | NullPointerException e) {
        }

        int count = jArray == null ? 0 : jArray.length();
        ArrayList places = new ArrayList();

        // Entries that fail to parse are skipped, so places may be shorter than the array.
        for(int i = 0; i < count; i++) {
            try {
                places.add(PolylineDecoder.parsePlace((JSONObject)jArray.get(i)));
            }
            catch (JSONException e) {
            }
        }

        int listCount = places.size();

        for(int i = 0; i < listCount; i++) {
            MarkerOptions markerOptions = new MarkerOptions();
            HashMap hmPlace = (HashMap)places.get(i);
            // Coordinates are stored as strings. parseDouble throws on a missing or non-numeric
            // value, and nothing here catches it.
            double lat = Double.parseDouble((String)hmPlace.get("lat"));
            double lng = Double.parseDouble((String)hmPlace.get("lng"));
            String name = (String)hmPlace.get("place_name");
            String vicinity = (String)hmPlace.get("vicinity");
            LatLng latLng = new LatLng(lat, lng);
            markerOptions.position(latLng);
            markerOptions.title = (UrlBuilder.concat(name, " : ", vicinity));
            markerOptions.icon = BitmapDescriptorFactory.defaultMarker(0.0F);
            this.map.addMarker(markerOptions);
            this.map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            this.map.animateCamera(CameraUpdateFactory.zoomTo(11.0F));
        }

        // The host position is always marked last, so the camera ends centred on it at zoom 11
        // even when places were found.
        MarkerOptions markerOptionsposition = new MarkerOptions();
        LatLng latlng = new LatLng(this.host.latitude, this.host.longitude);
        markerOptionsposition.position(latlng);
        markerOptionsposition.title = (this.host.selectedDeviceId);
        markerOptionsposition.icon = BitmapDescriptorFactory.defaultMarker(210.0F);
        this.map.addMarker(markerOptionsposition).showInfoWindow();
        this.map.moveCamera(CameraUpdateFactory.newLatLng(latlng));
        this.map.animateCamera(CameraUpdateFactory.zoomTo(11.0F));
        if (this.host.showDialog) {
            if (this.host.progressDialog.isShowing())
                this.host.progressDialog.cancel();

            this.host.progressDialog.dismiss();
        }
        // No places, whether from a failed download, bad JSON or no matches, gives a long toast.
        if (places.size() <= 0) {
            Toast.makeText(this.host.getApplicationContext(), this.host.resources.getString(R.string.requestnotcompleted), Toast.LENGTH_LONG).show();
        }
        return;
    }

        @Override
        public final void onPreExecute() {
            if (host.showDialog) {
                // The dialog is created once and reused on later runs.
                if (host.progressDialog == null)
                    host.progressDialog = new ProgressDialog(host);

                host.progressDialog.setMessage(host.resources.getString(R.string.pleaseWait) + "...");
                host.progressDialog.setCancelable(true);
                host.progressDialog.show();
            }
        }
    }
