/*
 * Immutable holder pairing a map coordinate with an int index.
 */
package app.listeners;

import com.google.android.gms.maps.model.LatLng;

public final class PositionRecord {
    public final LatLng position;
    public final int index;

    public PositionRecord(LatLng position, int index) {
        this.position = position;
        this.index = index;
    }
}
