/*
 * Started service whose sendPeriodicBroadcast checks the static running flag, sleeps delayMillis,
 * sends a local broadcast with RESULT_CODE LOCAL, checks the flag again and starts a new
 * DispatchRunnable thread. onStartCommand starts the first such thread, and clearing running makes
 * the next check stop the service.
 */
package tracker.eagle.globaleagletracking;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.activity.DispatchRunnable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ConvoyService extends Service {

    /**
     * Static and volatile so other threads can stop the loop or change the pause, and each change
     * is seen at the next check.
     */
    public static volatile boolean running = true;
    public static volatile int delayMillis = 10000;

    public final void sendPeriodicBroadcast() {

        if (!running) {
            this.stopSelf();
            return;
        }
        try {
            // The sleep blocks the calling thread, so this must not run on the main thread; an
            // interrupt skips that broadcast, but the running check and the next thread still
            // follow.
            Thread.sleep(delayMillis);
            final Intent intent = new Intent("tracker.eagle.globaleagletracking.ConvoyService");
            intent.putExtra("RESULT_CODE", "LOCAL");
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);

        }catch(InterruptedException e){

        }
        if (!running) {
            this.stopSelf();
            return;
        }
        new Thread(new DispatchRunnable(28, this)).start();
    }

    public ConvoyService(){}

    @Override
    public final void onCreate() {

        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        new Thread(new DispatchRunnable(28, this)).start();
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {

        return null;
    }
}
