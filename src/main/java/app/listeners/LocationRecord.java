/*
 * Immutable holder pairing a map coordinate with an int index and a text label.
 */
package app.listeners;

import com.google.android.gms.maps.model.LatLng;

public final class LocationRecord {
    public final LatLng position;
    public final int index;
    public final String label;

    public LocationRecord(LatLng position, int index, String label) {
        this.position = position;
        this.index = index;
        this.label = label;
    }
}
