/*
 * Runs as a started service that records the phone's positions. onStartCommand builds the client
 * and request and has LocationFetcher begin updates. Each fix is appended to the local Coordinate
 * table and announced by a local broadcast that MapsActivity listens for, and onDestroy stops the
 * updates.
 */
package tracker.eagle.globaleagletracking;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.IBinder;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.GoogleApiClient;
import app.listeners.LocationFetcher;
import com.google.android.gms.internal.location.StopUpdatesCall;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Records the phone's own route: LocationFetcher starts the updates through the location client, each
 * position goes into the local Coordinate table, and the own-route map is told to redraw (the same tick
 * GPSService sends).
 */
public class RouteService extends Service implements LocationListener {
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    public Location lastLocation;
    public double latitude;
    public double longitude;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returns null because binding is not supported; the service is only started.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The client and request are built again on every start command, and each one replaces the
        // previous instance.
        apiClient = new GoogleApiClient(this);
        locationRequest = new LocationRequest(100, 10000L, 5000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE,
                0.0F, false, 10000L, 0, 0, null, false, new WorkSource(), null);
        try {
            new LocationFetcher(this).onConnected(new Bundle());
        } catch (SecurityException e) {
            stopSelf();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again.
        return START_STICKY;
    }

    @Override
    public final void onLocationChanged(Location location) {
        lastLocation = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // The database is opened and closed for each fix, so no connection stays open between
        // updates.
        androidx.activity.result.LocalStore db = new androidx.activity.result.LocalStore(this);
        db.open();
        ContentValues values = new ContentValues();
        values.put("Latitude", latitude);
        values.put("Longitude", longitude);
        // Each fix adds one row, so the table grows with every update until it is cleared
        // elsewhere.
        db.database.insert("Coordinate", null, values);
        db.close();
        Intent tick = new Intent("com.example.cardrivetracker.GPSService");
        // The "LOCAL" result code tells receivers that this tick came from this service.
        tick.putExtra("RESULT_CODE", "LOCAL");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(tick);
    }

    @Override
    public final void onDestroy() {
        // Updates are only started after apiClient is set, so a null client means there is nothing
        // to stop.
        if (apiClient != null) {
            apiClient.execute(new StopUpdatesCall(apiClient, this));
        }
        super.onDestroy();
    }
}
