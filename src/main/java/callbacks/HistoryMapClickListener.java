/*
 * Dispatches map taps by kind. For 26 the host must be a HistoryTrack, and the info panel slides
 * down only while isReplaying is true. The flag is then cleared, so later taps do nothing.
 */
package callbacks;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;

import tracker.eagle.globaleagletracking.HistoryTrack;

/** Map taps, by kind. 26: HistoryTrack, a tap on the map slides down the info panel a marker tap opened. */
public final class HistoryMapClickListener implements GoogleMap.OnMapClickListener {
    public final int kind;
    public final Object host;

    public HistoryMapClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // Other kinds ignore the tap and its position.
        switch (kind) {
            case 26:
                HistoryTrack track = (HistoryTrack) host;
                if (track.isReplaying) {
                    track.slideDown(track.infoView);
                    track.isReplaying = false;
                }
                return;
        }
    }
}
