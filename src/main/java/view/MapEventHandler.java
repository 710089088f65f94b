/*
 * Handles map marker taps, keyed by the kind code given at construction. For kind 29, and for any
 * other kind, it returns false, which leaves the map's default handling in place: the camera moves
 * to the marker and its info window opens.
 */
package view;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;

/**
 * Marker taps, by kind. 29: HistoryTrack's stop markers, set while they are drawn; the tapped stop
 * shows its own info window (number, duration, from and to).
 */
public final class MapEventHandler implements GoogleMap.OnMarkerClickListener {
    public final int kind;
    public final Object host;

    public MapEventHandler(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        switch (kind) {
            case 29:
                return false;
        }
        return false;
    }
}
