/*
 * Routes two unrelated events by the kind number given at construction, with the target cast to
 * the type that kind expects. Kind 27 moves the destination marker of a DirectionsActivity to a
 * tapped point and redraws it, and kind 19 passes a consent form error to a ResultCallback. Any
 * other kind makes both methods do nothing.
 */
package f;

import com.google.android.ump.FormError;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;

import app.listeners.MapReadyCallback;
import app.listeners.ResultCallback;
import tracker.eagle.globaleagletracking.DirectionsActivity;

/**
 * Listener by kind: 27 a map click on DirectionsActivity moves the destination marker there;
 * 19 a consent form that cannot be shown reports its error to the waiting callback.
 */
public final class p0_2 implements GoogleMap.OnMapClickListener {
    public final int kind;
    public final Object target;

    public p0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onMapClick(LatLng point) {
        if (kind == 27) {
            // For kind 27 the target must be a MapReadyCallback; any other object throws
            // ClassCastException here.
            DirectionsActivity activity = ((MapReadyCallback) target).activity;
            activity.destination.position(point);
            // Clearing first removes every overlay, including the old destination marker and any
            // drawn route, so only the moved marker remains.
            activity.map.clear();
            activity.map.addMarker(activity.destination);
        }
    }

    public final void m(FormError error) {
        if (kind == 19) {
            ((ResultCallback) target).onConsentFormDismissed(error);
        }
    }
}
