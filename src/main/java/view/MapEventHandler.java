package view;

import com.google.android.gms.maps.model.Marker;

/**
 * Marker taps, by kind. 29: HistoryTrack's stop markers, set while they are drawn; the tapped stop
 * shows its own info window (number, duration, from and to).
 */
public final class MapEventHandler implements o3.d_2 {
    public final int kind;
    public final Object host;

    public MapEventHandler(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean k(Marker marker) {
        switch (kind) {
            case 29:
                return false;
        }
        return false;
    }
}
