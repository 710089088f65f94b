// Stand-in for Play services' LocationRequest (com.google.android.gms.location.LocationRequest): how often and how exactly to get fixes.
package com.google.android.gms.location;

import android.os.WorkSource;

public final class LocationRequest {
    /** Priority: 100 = high accuracy (GPS), anything else uses the network provider. */
    public int h;
    public long intervalMillis;
    public long minUpdateIntervalMillis;
    public float minUpdateDistanceMeters;

    public LocationRequest(int priority, long intervalMillis, long minUpdateIntervalMillis, long maxUpdateDelayMillis,
            long durationMillis, long expireAtElapsedRealtimeMillis, int maxUpdates, float minUpdateDistanceMeters,
            boolean waitForAccurateLocation, long maxUpdateAgeMillis, int granularity, int throttleBehavior,
            String moduleId, boolean bypass, WorkSource workSource, Object impersonation) {
        this.h = priority;
        this.intervalMillis = intervalMillis;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
    }

    /** setInterval. */
    public LocationRequest e(long millis) {
        this.intervalMillis = millis;
        return this;
    }

    /** setFastestInterval. */
    public LocationRequest d(long millis) {
        this.minUpdateIntervalMillis = millis;
        return this;
    }

    /** The platform provider that serves this request. */
    public String provider() {
        return h == 100 ? android.location.LocationManager.GPS_PROVIDER : android.location.LocationManager.NETWORK_PROVIDER;
    }
}
