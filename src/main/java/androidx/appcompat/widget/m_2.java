/*
 * A single object that can be registered as a map-click, marker-click or polyline-click listener,
 * with kind recording the use it was built for. None of the three callbacks reads kind or target:
 * map and polyline taps are ignored, and every marker tap is left to the map's default handling.
 */
package androidx.appcompat.widget;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.GoogleMap;

/**
 * Holder and map listener by kind: 5 wraps an input content info (target); 26 a fleet map polyline
 * click; 27 a history marker click; 28 a mine track map click; 29 a live track marker click.
 */
public final class m_2 implements GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnPolylineClickListener {
    public final int kind;
    /**
     * Kept for kind 5; no callback in this class reads it.
     */
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 28: nothing more to do on a tap; the route follows the phone's own fixes. */
    @Override
    public final void onMapClick(LatLng point) {
    }

    /** Kinds 27 and 29: false leaves the map's own handling (the marker's info window). */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Not consuming the click also lets the map library move the camera to the tapped marker
        // as part of its default behaviour.
        return false;
    }

    /** Kind 26: a fleet route line has nothing to show. */
    @Override
    public final void onPolylineClick(Polyline polyline) {
    }
}
