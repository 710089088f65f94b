package app.listeners;

import android.animation.TimeInterpolator;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.LatLng;

import maps.CallbackEvent;

public final class LatLngAnimationRunnable implements Runnable {

    public final long startTime;
    public final Interpolator interpolator;
    public final LatLng from;
    public final LatLng to;
    public final CallbackEvent marker;
    public final Handler handler;
    public final boolean reverse;
    // every mode moves the marker the same way
    public final int mode;

    public LatLngAnimationRunnable(long startTime1, LinearInterpolator interpolator1, LatLng from1, LatLng to1, CallbackEvent marker1, Handler handler1, int mode) {
        this.mode = mode;
        startTime = startTime1;
        interpolator = interpolator1;
        from = from1;
        to = to1;
        marker = marker1;
        handler = handler1;
        reverse = false;
    }

    @Override
    public final void run() {
        Handler handler1 = handler;
        boolean reverse1 = reverse;
        CallbackEvent marker1 = marker;
        LatLng toPos = to;
        LatLng fromPos = from;
        TimeInterpolator timeInterpolator = interpolator;
        long start = startTime;
        float elapsed = (float)(SystemClock.uptimeMillis() - start) / 6000.0F;
        float interpolation = timeInterpolator.getInterpolation(elapsed);
        double fraction = (double)interpolation;
        double remaining = (double)(1.0F - interpolation);
        LatLng position = new LatLng(remaining * toPos.latitude + fromPos.latitude * fraction, toPos.longitude * remaining + fromPos.longitude * fraction);
        marker1.setPosition(position);
        if (fraction < 1.0D) {
            handler1.postDelayed(this, 16L);
        } else {
            marker1.setVisible(!reverse1);
        }

    }
}
