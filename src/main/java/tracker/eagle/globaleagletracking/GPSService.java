/*
 * Uses the same pacing scheme as FleetService but with an adjustable delay. Each pass sleeps
 * intervalMs, then sends a local broadcast with the action that HUDActivity registers its
 * CoordinatesReceiver for. It then starts a new ActionRunnable thread with argument 2. Clearing
 * the static running flag ends the chain at its next check through stopSelf.
 */
package tracker.eagle.globaleagletracking;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.listeners.ActionRunnable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class GPSService extends Service {

    // Volatile so the worker thread sees values written from other threads.
    public static volatile int intervalMs = 10000;
    /**
     * Checked before the sleep and again after it, so a stop request made during the sleep takes
     * effect at most one broadcast later.
     */
    public static volatile boolean running = true;

    @Override
    public final IBinder onBind(Intent intent) {
        return null; // Return null because this service does not allow binding.
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Thread thread = new Thread(new ActionRunnable(this, 2)); thread.start();
        return Service.START_STICKY; // Setting to Sticky restarts the service after killing activity or app.
    }

    // Trigger the next broadcast after a configurable interval using local
    // broadcast, so only code in this app can consume it.
    public final void runTrackingLoop() {

        if (running) {

            try {
                // intervalMs is read afresh on each pass, so a new value takes effect from the
                // next sleep, not the current one. A negative value makes sleep throw
                // IllegalArgumentException, which the catch below does not handle.
                Thread.sleep(intervalMs);

                Intent intent = new Intent("com.example.cardrivetracker.GPSService");
                intent.putExtra("RESULT_CODE", "LOCAL");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            } catch (InterruptedException ignore) {}

            if (running) {
                // Must be recalled to enable the service to broadcast infinitely.
                new Thread(new ActionRunnable(this, 2)).start();
            } else {
                stopSelf();
            }

        } else {
            stopSelf();
        }
    }
}
