/*
 * Immutable holder pairing a Google Maps LatLng coordinate with an integer index.
 */
package app.listeners;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerPoint {
    public final LatLng position;
    public final int index;

    /**
     * Stores both arguments as given, with no null or range check.
     */
    public MarkerPoint(LatLng position, int index) {
        this.position = position;
        this.index = index;
    }
}
