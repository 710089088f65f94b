/*
 * Turns replies from Google's web map services into map data: decode expands an encoded polyline
 * string into LatLng points, and parsePlace pulls one nearby-search result into a string map. The
 * kind field is stored, but neither static method reads it.
 */
package app.ads;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Reads the Google web replies: encoded polylines of a route and the places of a nearby search. */
public final class PolylineDecoder {
    public final int kind;

    public PolylineDecoder(int kind) {
        this.kind = kind;
    }

    /** Decodes an encoded polyline (five decimal places) into its points. */
    public static List<LatLng> decode(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        // Each pass reads one latitude delta and one longitude delta; an empty string gives an
        // empty list.
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int n = 0; n < 2; n++) {
                int shift = 0;
                int result = 0;
                int b;
                do {
                    // After subtracting 63, each character carries five data bits plus a
                    // continuation bit (0x20), and chunks arrive least significant first.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit is the sign: result 7 gives ~(7 >> 1) = ~3 = -4, while result 6
                // gives 3.
                delta[n] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            // Values are deltas from the previous point, so the running sums are absolute
            // coordinates in units of 1e-5 degrees.
            lat += delta[0];
            lng += delta[1];
            points.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return points;
    }

    /** One place of a nearby search: its name, vicinity and position as text. */
    public static HashMap<String, String> parsePlace(JSONObject place) throws JSONException {
        HashMap<String, String> values = new HashMap<>();
        // geometry.location is required and a result without it throws JSONException, while a
        // missing name or vicinity becomes -NA-.
        JSONObject location = place.getJSONObject("geometry").getJSONObject("location");
        values.put("place_name", place.optString("name", "-NA-"));
        values.put("vicinity", place.optString("vicinity", "-NA-"));
        // Latitude and longitude are kept as text, so readers must parse them.
        values.put("lat", location.getString("lat"));
        values.put("lng", location.getString("lng"));
        return values;
    }
}
