/*
 * Dispatches map taps by kind. For 25 the host must be a FleetMapView; if its info panel is
 * showing, the panel slides down and infoVisible is cleared, so a second tap does nothing.
 */
package callback;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;

import tracker.eagle.globaleagletracking.FleetMapView;

/** Map taps, by kind. 25: FleetMapView, a tap on the map hides the vehicle info panel. */
public final class MapCallback implements GoogleMap.OnMapClickListener {
    public final int kind;
    public final Object host;

    public MapCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // Other kinds ignore the tap and its position.
        switch (kind) {
            case 25:
                FleetMapView mapView = (FleetMapView) host;
                if (mapView.infoVisible) {
                    mapView.slideDown(mapView.infoView);
                    mapView.infoVisible = false;
                }
                return;
        }
    }
}
