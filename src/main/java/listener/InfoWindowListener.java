/*
 * Routes marker taps by kind; only kind 28 does anything. It copies the tapped marker's
 * DeviceRecord into FleetMapView's selection fields and text views, and slides the info panel up
 * once. Every path returns false, so the map's default marker handling still runs afterwards.
 */
package listener;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;

import app.listeners.DeviceRecord;
import tracker.eagle.globaleagletracking.FleetMapView;
import tracker.eagle.globaleagletracking.R;

/**
 * Marker taps, by kind. 28: FleetMapView, the tapped vehicle (the marker's DeviceRecord tag) becomes
 * the selected one and fills the info panel; the marker's own info window shows as usual.
 */
public final class InfoWindowListener implements GoogleMap.OnMarkerClickListener {
    public final int kind;
    public final Object host;

    public InfoWindowListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        switch (kind) {
            case 28:
                FleetMapView mapView = (FleetMapView) host;
                // The marker's tag must have been set to a DeviceRecord when the marker was added;
                // any other tag type throws ClassCastException.
                DeviceRecord record = (DeviceRecord) marker.getTag();
                mapView.selectedInfo = record;
                mapView.tagSelected = record.deviceId;
                mapView.vehicleNumberView.setText(record.vehicleNo);
                // The unit text is appended after a space, so a speed of 42 shows as "42 "
                // followed by the R.string.Kmh text.
                mapView.speedView.setText(record.speed + " " + mapView.resources.getString(R.string.Kmh));
                mapView.distanceView.setText(record.distance + " " + mapView.resources.getString(R.string.Km));
                mapView.statusView.setText(record.motionState);
                mapView.timeView.setText(record.time);
                mapView.gprsView.setText(record.status);
                mapView.gpsView.setText(record.state);
                // The infoVisible flag keeps a second tap from starting the slide again while the
                // panel is already up.
                if (!mapView.infoVisible) {
                    mapView.slideUp(mapView.infoView);
                    mapView.infoVisible = true;
                }
                // Returning false leaves the tap unconsumed, so the map still shows the info
                // window and centres on the marker.
                return false;
        }
        return false;
    }
}
