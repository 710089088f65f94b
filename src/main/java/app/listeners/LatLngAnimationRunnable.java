/*
 * Animates a map marker between two LatLng points over a fixed 6000 ms, one frame at a time. Each
 * run measures the time since startTime, passes it through the interpolator, and places the marker
 * at a weighted blend of the two points. It reposts itself to the handler every 16 ms until the
 * interpolated fraction reaches 1, then sets the marker's final visibility. The start time must
 * come from SystemClock.uptimeMillis, since each frame compares against that clock.
 */
package app.listeners;

import android.animation.TimeInterpolator;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.Marker;

public final class LatLngAnimationRunnable implements Runnable {

    public final long startTime;
    public final Interpolator interpolator;
    public final LatLng from;
    public final LatLng to;
    public final Marker marker;
    public final Handler handler;
    public final boolean reverse;
    // every mode moves the marker the same way
    public final int mode;

    public LatLngAnimationRunnable(long startMillis, LinearInterpolator timeInterpolator, LatLng fromPosition, LatLng toPosition, Marker movingMarker, Handler postHandler, int mode) {
        this.mode = mode;
        startTime = startMillis;
        interpolator = timeInterpolator;
        from = fromPosition;
        to = toPosition;
        marker = movingMarker;
        handler = postHandler;
        reverse = false;
    }

    @Override
    public final void run() {
        Handler postHandler = handler;
        boolean reversed = reverse;
        Marker movingMarker = marker;
        LatLng toPos = to;
        LatLng fromPos = from;
        TimeInterpolator timeInterpolator = interpolator;
        long start = startTime;
        // Example: 3000 ms after start gives 0.5, and the linear interpolator returns it
        // unchanged, so both points weigh 0.5 and the marker sits at their midpoint in latitude
        // and longitude.
        float elapsed = (float)(SystemClock.uptimeMillis() - start) / 6000.0F;
        float interpolation = timeInterpolator.getInterpolation(elapsed);
        double fraction = (double)interpolation;
        double remaining = (double)(1.0F - interpolation);
        LatLng position = new LatLng(remaining * toPos.latitude + fromPos.latitude * fraction, toPos.longitude * remaining + fromPos.longitude * fraction);
        movingMarker.setPosition(position);
        // Frames repost about 16 ms apart, so a 6000 ms run takes roughly 375 frames.
        if (fraction < 1.0D) {
            postHandler.postDelayed(this, 16L);
        } else {
            // reverse is fixed to false by the constructor, so the finished marker is always left
            // visible.
            movingMarker.setVisible(!reversed);
        }

    }
}
