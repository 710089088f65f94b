package app.listeners;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;

import geo.SphericalInterpolator;
import maps.CallbackEvent;

public final class MarkerAnimationRunnable implements Runnable {

    public final long startTime;
    public final Interpolator interpolator;
    public final CallbackEvent marker;
    public final SphericalInterpolator latLngInterpolator;
    public final LatLng start;
    public final LatLng end;
    public final Handler handler;
    public float fraction;

    public MarkerAnimationRunnable(long start_time, AccelerateDecelerateInterpolator interpolator_val, CallbackEvent marker_val, SphericalInterpolator latLngInterpolator_val, LatLng start_loc, LatLng end_loc, Handler handler_obj) {
        startTime = start_time;
        interpolator = interpolator_val;
        marker = marker_val;
        latLngInterpolator = latLngInterpolator_val;
        start = start_loc;
        end = end_loc;
        handler = handler_obj;
    }

    @Override public final void run() {
        fraction = ((float) (SystemClock.uptimeMillis() - startTime)) / ((float) 3000);
        marker.setPosition(latLngInterpolator.interpolate(interpolator.getInterpolation(fraction), start, end));
        if (fraction < 1) {
            handler.postDelayed(this, 16);
        }
    }
}
