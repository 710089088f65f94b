// Stand-in for Play services' fused location provider (com.google.android.gms.internal.location.LocationProvider): reads the last fix from android.location.LocationManager.
package com.google.android.gms.internal.location;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationProvider {
    public final GoogleApiClient client;

    public LocationProvider(GoogleApiClient client) {
        this.client = client;
    }

    /** getLastLocation: completes the task with the newest known fix (GPS or network) no older than allowed, else null. */
    public void requestLocation(LastLocationRequest params, TaskCompletionSource resultTask) {
        LocationManager manager = client.locationManager();
        Location best = null;
        for (String name : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = manager.getLastKnownLocation(name);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null && System.currentTimeMillis() - best.getTime() > params.maxUpdateAgeMillis) {
            best = null;
        }
        // The task completes on the calling thread before this returns, unlike Play services,
        // which answers asynchronously.
        resultTask.setResult(best);
    }
}
