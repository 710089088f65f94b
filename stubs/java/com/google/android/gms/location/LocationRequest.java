// Stand-in for Play services' LocationRequest (com.google.android.gms.location.LocationRequest): how often and how exactly to get fixes.
package com.google.android.gms.location;

import android.os.WorkSource;

public final class LocationRequest {
    /** High accuracy (GPS); any other priority uses the network provider. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public int priority;
    public long intervalMillis;
    public long minUpdateIntervalMillis;
    public float minUpdateDistanceMeters;

    public LocationRequest(int priority, long intervalMillis, long minUpdateIntervalMillis, long maxUpdateDelayMillis,
            long durationMillis, long expireAtElapsedRealtimeMillis, int maxUpdates, float minUpdateDistanceMeters,
            boolean waitForAccurateLocation, long maxUpdateAgeMillis, int granularity, int throttleBehavior,
            String moduleId, boolean bypass, WorkSource workSource, Object impersonation) {
        // Only these four values are kept and the other arguments are ignored, unlike Play
        // services.
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
    }

    /**
     * There is no check here, unlike Play services, which rejects a negative interval.
     */
    public LocationRequest setInterval(long millis) {
        this.intervalMillis = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.minUpdateIntervalMillis = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** The platform provider that serves this request. */
    public String provider() {
        return priority == PRIORITY_HIGH_ACCURACY ? android.location.LocationManager.GPS_PROVIDER : android.location.LocationManager.NETWORK_PROVIDER;
    }
}
