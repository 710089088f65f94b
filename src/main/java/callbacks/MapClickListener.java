/*
 * Dispatches map taps by kind. For 27 every tap passes its LiveTrack host and that host's map to
 * the static LiveTrack.startTracking, with no state check, and the tapped position is ignored.
 */
package callbacks;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;

import tracker.eagle.globaleagletracking.LiveTrack;

/** Map taps, by kind. 27: LiveTrack, a tap restarts tracking (clears the map, stops the ringtone, starts the GPS service). */
public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final int kind;
    public final Object host;

    public MapClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // Other kinds ignore the tap.
        switch (kind) {
            case 27:
                LiveTrack liveTrack = (LiveTrack) host;
                LiveTrack.startTracking(liveTrack, liveTrack.map);
                return;
        }
    }
}
