// Stand-in for Play services' fused location provider (name provider.LocationProvider): reads the last fix from android.location.LocationManager.
package provider;

import android.location.Location;
import android.location.LocationManager;

import location.LocationRequestParams;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationProvider {
    public final client.ApiClient client;

    public LocationProvider(client.ApiClient client) {
        this.client = client;
    }

    /** getLastLocation: completes the task with the newest known fix (GPS or network) no older than allowed, else null. */
    public void requestLocation(LocationRequestParams params, TaskCompletionSource resultTask) {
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
        resultTask.setResult(best);
    }
}
