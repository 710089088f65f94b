package app.listeners;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerPoint {
    public final LatLng position;
    public final int index;

    public MarkerPoint(LatLng latLng, int index) {
        this.position = latLng;
        this.index = index;
    }
}
