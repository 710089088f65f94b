// Stand-in for Play services' remove-location-updates call (com.google.android.gms.internal.location.StopUpdatesCall): the listener to stop.
package com.google.android.gms.internal.location;

import android.location.LocationListener;

public final class StopUpdatesCall {
    public final LocationListener listener;

    public StopUpdatesCall(com.google.android.gms.common.api.GoogleApiClient client, LocationListener listener) {
        this.listener = listener;
    }
}
