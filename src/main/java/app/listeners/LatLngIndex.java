/*
 * Both fields are final and set only by the constructor, so an instance never changes after
 * creation.
 */
package app.listeners;

import com.google.android.gms.maps.model.LatLng;

/** Pairs a LatLng with an index. */
public final class LatLngIndex {
    public final LatLng position;
    public final int index;

    public LatLngIndex(LatLng position, int index) {
        this.position = position;
        this.index = index;
    }
}
