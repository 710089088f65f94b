// Stand-in for Play services' location-updates call (com.google.android.gms.internal.location.LocationUpdateRequest): which listener and request.
package com.google.android.gms.internal.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationRequest;

public final class LocationUpdateRequest {
    public final ListenerHolder holder;
    public final LocationRequest request;

    public LocationUpdateRequest(GoogleApiClient client, ListenerHolder holder, LocationRequest request) {
        this.holder = holder;
        this.request = request;
    }
}
