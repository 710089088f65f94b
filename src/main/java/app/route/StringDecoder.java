/*
 * Holds a route's two end points and query settings and turns them into a Directions JSON request
 * address; the inherited static decode can fetch such an address.
 */
package app.route;

import com.google.android.gms.maps.model.LatLng;

/**
 * Builds the Directions web-service address of a route between two points; RequestTask kind 3 fetches it
 * and hands the reply with the route request held here on to DirectionsTask.
 */
public final class StringDecoder extends data.StringDecoder {
    /**
     * The constructor sets refresh and callback but leaves routeOptions and request null.
     */
    public Object routeOptions;
    public Object refresh;
    public Object callback;
    public Object request;
    public final LatLng origin;
    public final LatLng destination;
    public final String apiKey;
    public final String travelMode;
    public final Boolean sensor;

    public StringDecoder(LatLng origin, LatLng destination, String apiKey, String travelMode, Boolean sensor, Object route) {
        this.origin = origin;
        this.destination = destination;
        this.apiKey = apiKey;
        this.travelMode = travelMode;
        this.sensor = sensor;
        this.refresh = sensor;
        this.callback = route;
    }

    /**
     * Values are joined without URL encoding, latitude before longitude: origin (1.5, 2.5) and
     * destination (3, 4) give origin=1.5,2.5&destination=3.0,4.0, and a null sensor prints as
     * null.
     */
    public final String buildUrl() {
        return "https://maps.googleapis.com/maps/api/directions/json?origin=" + origin.latitude + "," + origin.longitude
                + "&destination=" + destination.latitude + "," + destination.longitude
                + "&sensor=" + sensor + "&mode=" + travelMode + "&key=" + apiKey;
    }
}
