// Stand-in for Play services' location-updates call (name provider.LocationUpdateRequest): which listener and request.
package provider;

import com.google.android.gms.location.LocationRequest;

import client.ApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;

public final class LocationUpdateRequest {
    public final ListenerHolder holder;
    public final LocationRequest request;

    public LocationUpdateRequest(ApiClient client, ListenerHolder holder, LocationRequest request) {
        this.holder = holder;
        this.request = request;
    }
}
