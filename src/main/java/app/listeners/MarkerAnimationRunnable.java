/*
 * Moves a map marker from start to end over 3000 ms with ease-in, ease-out timing, one frame per
 * run. Each run turns elapsed uptime into a fraction and eases it with the
 * AccelerateDecelerateInterpolator. It then asks the SphericalInterpolator for the position at
 * that eased fraction between the two points, and reposts itself every 16 ms while the raw
 * fraction is under 1.
 */
package app.listeners;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;

import m4.SphericalInterpolator;
import com.google.android.gms.maps.model.Marker;

public final class MarkerAnimationRunnable implements Runnable {

    public final long startTime;
    public final Interpolator interpolator;
    public final Marker marker;
    public final SphericalInterpolator latLngInterpolator;
    public final LatLng start;
    public final LatLng end;
    public final Handler handler;
    /**
     * Raw, un-eased progress of the latest frame; it reaches or passes 1 on the final frame.
     */
    public float fraction;

    public MarkerAnimationRunnable(long startMillis, AccelerateDecelerateInterpolator timeInterpolator, Marker movingMarker, SphericalInterpolator positionInterpolator, LatLng from, LatLng to, Handler postHandler) {
        startTime = startMillis;
        interpolator = timeInterpolator;
        marker = movingMarker;
        latLngInterpolator = positionInterpolator;
        start = from;
        end = to;
        handler = postHandler;
    }

    @Override public final void run() {
        // Example: 1500 ms after start the fraction is 0.5, and the accelerate-decelerate curve
        // also gives 0.5 at its midpoint, so the marker is halfway. At 750 ms the raw 0.25 eases
        // to about 0.15.
        fraction = ((float) (SystemClock.uptimeMillis() - startTime)) / ((float) 3000);
        marker.setPosition(latLngInterpolator.interpolate(interpolator.getInterpolation(fraction), start, end));
        // The stop test uses the raw fraction, so the animation ends on the first frame at or
        // after 3000 ms regardless of the eased value.
        if (fraction < 1) {
            handler.postDelayed(this, 16);
        }
    }
}
