// Stand-in for Play services' LastLocationRequest (com.google.android.gms.location.LastLocationRequest): how old a last fix may be.
package com.google.android.gms.location;

public final class LastLocationRequest {
    public final long maxUpdateAgeMillis;

    /**
     * Only maxUpdateAgeMillis is kept; the other arguments are ignored.
     */
    public LastLocationRequest(long maxUpdateAgeMillis, int granularity, boolean bypass, Object moduleId, Object impersonation) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }
}
