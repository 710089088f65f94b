/*
 * Builds a map route off the main thread from a directions JSON response and then draws it.
 * doInBackground parses jsonText, walks routes, legs and steps, and decodes each step's encoded
 * polyline with PolylineDecoder. Every decoded point is appended to the route options passed in.
 * onPostExecute adds that polyline to the map given as the task argument and, if asked, dismisses
 * the owner's dialog. The map must be passed to execute as the first element of a GoogleMap[].
 */
package app.listeners;

import android.app.Dialog;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.maps.model.PolylineOptions;

public final class DirectionsTask extends AsyncTask {
    public final String jsonText;
    public final Boolean dismissDialog;
    public final ConfigCallback owner;
    public final PolylineOptions route;
    /**
     * Stays null if jsonText is not valid JSON; the later getJSONArray then throws, the outer
     * catch swallows it, and no points are added.
     */
    public JSONObject json;
    public GoogleMap map;

    public DirectionsTask(String jsonText, PolylineOptions route, Boolean dismissDialog, ConfigCallback owner) {
        this.jsonText = jsonText;
        this.route = route;
        this.dismissDialog = dismissDialog;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object[] args) {
        // The map is stored here so onPostExecute can use it on the main thread.
        map = ((GoogleMap[]) args)[0];
        try {
            json = new JSONObject(jsonText);
        } catch (JSONException e) {
        }
        // Holds one list per route, with each point stored as a map of "lat" and "lng" strings.
        List<List<HashMap<String,String>>> routes = new ArrayList<>() ;
        try {
            JSONArray jRoutes;
            JSONArray jLegs;
            JSONArray jSteps;

            // Any failure during the walk stops it, but routes already added to the list are kept
            // and still drawn.
            jRoutes = json.getJSONArray("routes");
            /** Traversing all routes */ for(int i=0;i<jRoutes.length();i++){
                jLegs = ( (JSONObject)jRoutes.get(i)).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
                /** Traversing all legs */ for(int j=0;j<jLegs.length();j++){
                    jSteps = ( (JSONObject)jLegs.get(j)).getJSONArray("steps");
                    /** Traversing all steps */ for(int k=0;k<jSteps.length();k++){
                        // Each step's polyline.points string is decoded in order, so the path
                        // keeps step order across all legs of a route.
                        String polyline = (String)((JSONObject)((JSONObject)jSteps.get(k)).get("polyline")).get("points");
                        List<LatLng> list = app.ads.PolylineDecoder.decode(polyline);
                        /** Traversing all points */ for(int l=0;l<list.size();l++){
                            HashMap<String, String> hm = new HashMap<>();
                            hm.put("lat", Double.toString(list.get(l).latitude) );
                            hm.put("lng", Double.toString(list.get(l).longitude) );
                            path.add(hm);
                        }
                    }
                }
                routes.add(path);
            }
        } catch (Exception e){
        }
        // Points are turned back into LatLng values; when there are several routes, all of them
        // are appended to one polyline in route order.
        for(int z = 0; z<routes.size() ;z++){
            ArrayList<LatLng> points = new ArrayList<>();
            List<HashMap<String, String>> path = routes.get(z);
            for(int j=0;j<path.size();j++){
                HashMap<String,String> point = path.get(j);
                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));
                LatLng position = new LatLng(lat, lng);
                points.add(position);
            }
            // route is the object passed to the constructor, so the points build up on the
            // caller's instance.
            route.addAll(points);
        }
        return route;
    }

    @Override
    public final void onPostExecute(Object result) {
        PolylineOptions filledRoute = (PolylineOptions) result;
        super.onPostExecute(filledRoute);
        map.addPolyline(filledRoute);
        // dismissDialog is a Boolean that is unboxed here, so it must not be null.
        if (dismissDialog) {
            Dialog dialog = owner.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }
}
