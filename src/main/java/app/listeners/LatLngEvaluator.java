/*
 * Interpolates map positions for property animations by moving latitude and longitude in a
 * straight line by the same fraction.
 */
package app.listeners;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        LatLng start = (LatLng) startValue;
        LatLng end = (LatLng) endValue;
        // Example: from (10, 20) to (12, 24) at fraction 0.25 gives (10.5, 21).
        return new LatLng(((end.latitude - start.latitude) * ((double) fraction)) + start.latitude, ((end.longitude - start.longitude) * ((double) fraction)) + start.longitude);
    }
}
