// Stand-in for Play services' GoogleApiClient (com.google.android.gms.common.api.GoogleApiClient): runs location calls against android.location.LocationManager.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.internal.location.LocationProvider;
import com.google.android.gms.internal.location.LocationUpdateRequest;
import com.google.android.gms.internal.location.StopUpdatesCall;

public class GoogleApiClient {
    /** Told to fetch a location once the client is ready. */
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public final Context context;

    public GoogleApiClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public final LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The location provider this client talks to. */
    public final Object getClient() {
        return new LocationProvider(this);
    }

    /** Starts the updates a request asks for: the holder's listener gets each fix on the holder's looper. */
    public final void enqueue(LocationUpdateRequest request) {
        Looper looper = request.holder.looper != null ? request.holder.looper : Looper.getMainLooper();
        locationManager().requestLocationUpdates(request.request.provider(), request.request.intervalMillis,
                request.request.minUpdateDistanceMeters, request.holder.listener, looper);
    }

    /** Runs a call: stopping updates removes the listener from the platform. */
    public final void execute(StopUpdatesCall call) {
        locationManager().removeUpdates(call.listener);
    }
}
