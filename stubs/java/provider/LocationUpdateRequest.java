// Stand-in for Play services' location-updates call (name provider.LocationUpdateRequest): which client, listener and request.
package provider;

import com.google.android.gms.location.LocationRequest;

import client.ApiClient;
import client.ListenerHolder;

public final class LocationUpdateRequest {
    public final ApiClient client;
    public final ListenerHolder holder;
    public final LocationRequest request;

    public LocationUpdateRequest(ApiClient client, ListenerHolder holder, LocationRequest request) {
        this.client = client;
        this.holder = holder;
        this.request = request;
    }
}
