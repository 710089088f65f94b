// Stand-in for Play services' FusedLocationProviderClient (com.google.android.gms.location.FusedLocationProviderClient): hands on to android.location.LocationManager.
package com.google.android.gms.location;

import android.app.Activity;
import android.location.LocationListener;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;

import java.util.Collections;

public final class FusedLocationProviderClient extends GoogleApi {
    public FusedLocationProviderClient(Activity activity) {
        super(activity);
    }

    /** Each fix of the request's provider goes to callback on the main looper, until removed. */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback) {
        ListenerHolder.ListenerKey key = new ListenerHolder.ListenerKey(callback, callback.getClass().getSimpleName());
        doUnregisterEventListener(key, 0);
        LocationListener platformListener = location ->
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        synchronized (registered) {
            registered.put(key, platformListener);
        }
        // Only intervalMillis and minUpdateDistanceMeters reach the platform, and
        // minUpdateIntervalMillis is dropped; unlike Play services, the call returns no Task.
        locationManager().requestLocationUpdates(request.provider(), request.intervalMillis,
                request.minUpdateDistanceMeters, platformListener, Looper.getMainLooper());
    }
}
