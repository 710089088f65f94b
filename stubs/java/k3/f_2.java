// Stand-in for Play services' FusedLocationProviderClient (obfuscated name k3.f_2): hands on to android.location.LocationManager.
package k3;

import android.app.Activity;
import android.location.LocationListener;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;

public final class f_2 extends u2.h_2 {
    public f_2(Activity activity) {
        super(activity);
    }

    /** requestLocationUpdates: each fix of the request's provider goes to callback on the main looper, until removed. */
    public void e(LocationRequest request, LocationCallback callback) {
        v2.k_2 key = new v2.k_2(callback, callback.getClass().getSimpleName());
        c(key, 0);
        LocationListener platformListener = location ->
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        synchronized (registered) {
            registered.put(key, platformListener);
        }
        locationManager().requestLocationUpdates(request.provider(), request.intervalMillis,
                request.minUpdateDistanceMeters, platformListener, Looper.getMainLooper());
    }
}
