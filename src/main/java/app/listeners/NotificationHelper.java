package app.listeners;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import tracker.eagle.globaleagletracking.AlarmList;
import tracker.eagle.globaleagletracking.LiveTrack;
import tracker.eagle.globaleagletracking.R;

public abstract class NotificationHelper {

    /**
     * Posts an alert with Track and Alerts actions, then plays the default notification sound.
     * notificationId also serves as the request code for both pending intents.
     */
    public static void showNotification(Context context, String title, String message, int notificationId, String deviceId) {
        Intent intent = new Intent(context, AlarmList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        Intent intent2 = new Intent(context, LiveTrack.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("notify_title", title);
        bundle.putString("deviceId", deviceId);
        bundle.putString("notify_content", message);
        intent.putExtras(bundle);
        intent.setAction("android.intent.action.VIEW");
        // Both intents carry the same extras bundle. FLAG_IMMUTABLE keeps the sender of the
        // PendingIntent from altering them, and distinct notification ids give distinct pending
        // intents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        intent2.putExtras(bundle);
        intent2.setAction("android.intent.action.VIEW");
        final PendingIntent pendingIntent2 = PendingIntent.getActivity(context, notificationId, intent2, PendingIntent.FLAG_IMMUTABLE);
        x.n_2 s = new x.n_2(context, "GlobalEagleTracker");
        s.t.icon = R.drawable.logo1;
        s.h(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo1));
        s.d();
        s.i();
        s.t.vibrate = new long[]{500, 500, 500};
        s.i = 1;
        s.f(title);
        s.e(message);
        x.m_2 style = new x.m_2(0);
        style.l = x.n_2.c(message);
        s.j(style);
        s.g = pendingIntent;
        s.p_2 = -16711936;
        s.m = true;
        s.n = true;
        s.a(R.drawable.gps_icon, "Track", pendingIntent2);
        s.a(R.drawable.gps_icon, "", null);
        s.a(R.drawable.gps_icon, "Alerts", pendingIntent);
        s.q = 1;
        x.u_2 b = new x.u_2(context);
        String channelId = "GlobalEagleTracker";
        // The channel must exist on API 26 and above. Importance 4 is IMPORTANCE_HIGH and
        // visibility 1 is VISIBILITY_PUBLIC.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, 4);
            notificationChannel.setLockscreenVisibility(1);
            if (Build.VERSION.SDK_INT >= 26) {
                b.b.createNotificationChannel(notificationChannel);
            }
        }
        final Notification nf = s.b();
        // If this check does not return 0, nothing is posted and no sound plays, since the return
        // comes before the ringtone.
        if (y.e_2.a(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        b.b(notificationId, nf);
        try {
            // Type 2 is RingtoneManager.TYPE_NOTIFICATION. Playback failures are only logged.
            Uri alertUri = RingtoneManager.getDefaultUri(2);
            android.media.Ringtone ringtone = RingtoneManager.getRingtone(context, alertUri);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for a non-null string with at least one non-whitespace character; "  " gives false.
     */
    public static boolean isNotBlank(String str) {
        return str != null && !str.trim().isEmpty();
    }
}
