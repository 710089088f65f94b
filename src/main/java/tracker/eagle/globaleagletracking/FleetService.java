/*
 * Once started, runs a chain of worker threads. Each pass waits 10 s, sends a local broadcast with
 * action "tracker.eagle.globaleagletracking.FleetService" and RESULT_CODE "LOCAL", then hands off
 * to a fresh ActionRunnable thread with the same argument that onStartCommand used. The static
 * running flag is the only stop switch: once it is cleared, the next check calls stopSelf instead
 * of starting another thread.
 */
package tracker.eagle.globaleagletracking;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.listeners.ActionRunnable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class FleetService extends Service {

    /**
     * A write from any thread reaches every chain at its next check. It starts true, and nothing
     * in this class sets it.
     */
    public static volatile boolean running = true;

    public FleetService() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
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
        // Every start command launches one more thread, so repeated starts run separate chains
        // side by side.
        Thread thread = new Thread(new ActionRunnable(this, 1)); thread.start();
        return Service.START_STICKY;
    }

    public final void runTrackingLoop() {
        if (running) {
            try {
                Thread.sleep(10000);
                Intent intent = new Intent("tracker.eagle.globaleagletracking.FleetService");
                intent.putExtra("RESULT_CODE", "LOCAL");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            } catch (InterruptedException ignore) {}
            // An interrupted sleep skips that pass's broadcast but still reaches this check, so
            // the chain goes on unless running is false.
            if (running) new Thread(new ActionRunnable(this, 1)).start(); else stopSelf();
        } else {
            stopSelf();
        }
    }
}
