// Stand-in for Play services' GoogleApi client (obfuscated name u2.h_2): keeps the location listeners registered with the platform LocationManager.
package u2;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public class h_2 {
    /** Every listener registered through any client, as the platform listener that carries its fixes. */
    public static final HashMap<v2.k_2, LocationListener> registered = new HashMap<>();

    public final Context context;

    public h_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public final LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** doUnregisterEventListener: stops the updates of the listener the key names; the task's result says if one was registered. */
    public final Task c(v2.k_2 key, int methodKey) {
        LocationListener platformListener;
        synchronized (registered) {
            platformListener = registered.remove(key);
        }
        if (platformListener != null) {
            locationManager().removeUpdates(platformListener);
        }
        Task task = new Task();
        task.setResult(platformListener != null);
        return task;
    }
}
