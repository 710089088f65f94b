// Stand-in for Play services' GoogleApi (com.google.android.gms.common.api.GoogleApi): keeps the location listeners registered with the platform LocationManager.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public class GoogleApi {
    /** Every listener registered through any client, as the platform listener that carries its fixes. */
    public static final HashMap<ListenerHolder.ListenerKey, LocationListener> registered = new HashMap<>();

    public final Context context;

    public GoogleApi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public final LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Stops the updates of the listener the key names; the task's result says if one was registered. */
    public final Task doUnregisterEventListener(ListenerHolder.ListenerKey key, int methodKey) {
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
