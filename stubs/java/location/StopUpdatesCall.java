// Stand-in for Play services' remove-location-updates call (name location.StopUpdatesCall): which client and listener to stop.
package location;

import android.location.LocationListener;

public final class StopUpdatesCall {
    public final client.ApiClient client;
    public final LocationListener listener;

    public StopUpdatesCall(client.ApiClient client, LocationListener listener) {
        this.client = client;
        this.listener = listener;
    }
}
