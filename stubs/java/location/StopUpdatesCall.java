// Stand-in for Play services' remove-location-updates call (name location.StopUpdatesCall): the listener to stop.
package location;

import android.location.LocationListener;

public final class StopUpdatesCall {
    public final LocationListener listener;

    public StopUpdatesCall(client.ApiClient client, LocationListener listener) {
        this.listener = listener;
    }
}
