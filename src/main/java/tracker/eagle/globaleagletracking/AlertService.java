/*
 * Background service that, if a network is available when it is created, runs a ServicePollTask
 * once a minute on a Timer, starting immediately. userId and soundChk are loaded from loginPrefs
 * before polling starts, and onDestroy cancels the timer to end the polling. showNotification
 * posts a message as a notification, and binding is refused, so the service only works when
 * started.
 */
package tracker.eagle.globaleagletracking;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.listeners.ServicePollTask;

import androidx.core.app.NotificationCompat;

public class AlertService extends Service {

    public List pendingItems = new ArrayList();
    public Uri alertUri;
    public Ringtone ringtone;

    public final ArrayList alertHistory = new ArrayList();
    public final Handler handler = new Handler();
    public Timer timer = null;

    public String userId = "";
    public String soundChk = "";


    public AlertService(){

    }

    public final boolean isNetworkConnected() {

        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected() && netInfo.isAvailable());
    }

    public final void showNotification(String message) {

        Context context = this;
        // The application object must be a UserVo; otherwise this cast throws before the try block
        // is reached.
        UserVo userVo = (UserVo) getApplicationContext();

        try {
            Intent notifIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(""));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "GlobalEagleTracker");
            builder.mContentIntent = PendingIntent.getActivity(context, 0, notifIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.mNotification.icon = R.drawable.logo1;
            String type = "Global Eagle Tracker";
            builder.setContentTitle(type);
            // Auto-cancel removes the notification when it is tapped, and DEFAULT_ALL applies the
            // default sound, vibration and lights.
            builder.setAutoCancel(true);
            builder.setContentText(message);
            builder.setDefaults(Notification.DEFAULT_ALL);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed ID 1 makes each new message replace the previous notification instead of
            // stacking; any failure while building or posting is dropped silently.
            notificationManager.notify(1, builder.build());
        } catch (Exception e) {

        }
    }

    @Override
    public final IBinder onBind(Intent intent) {

        Bundle bundle = intent.getExtras();

        if (bundle != null) {

            userId = (String) bundle.get("userId");
            soundChk = (String) bundle.get("soundChk");
        }
        // Extras are copied into the fields first, but the call always throws, so no client can
        // bind.
        throw new UnsupportedOperationException("unsupported Operation");
    }

    @Override
    public final void onCreate() {

        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        userId = prefs.getString("userId", "");
        soundChk = prefs.getString("soundChk", "");

        if (isNetworkConnected()) {

            // On the first start timer is null and a new Timer is created; polling is set up only
            // when a network is available at creation time.
            if (timer != null) {

                timer.cancel();
            } else {

                timer = new Timer();
            }
            timer.scheduleAtFixedRate(new ServicePollTask(this), 0, 1000 * 60);
        }
    }

    @Override
    public final void onDestroy() {

        // Cancelling stops the poll task from running again once the service is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
