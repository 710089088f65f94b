/*
 * Posts a high-priority alert notification for one device and then plays the default notification
 * sound. Tapping it or its Alerts action opens the alarm list, and its Track action opens live
 * tracking; both intents carry the title, message and device id as extras. On API 26 and above it
 * first makes sure the channel exists, and nothing is shown or played unless POST_NOTIFICATIONS is
 * granted. isNotBlank is a separate string test.
 */
package app.listeners;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import tracker.eagle.globaleagletracking.AlarmList;
import tracker.eagle.globaleagletracking.LiveTrack;
import tracker.eagle.globaleagletracking.R;

public abstract class NotificationHelper {

    /**
     * notificationId is both the request code of the two pending intents and the id of the
     * notification, so a repeated id replaces the earlier notification. Since no update flag is
     * set, a matching earlier PendingIntent is reused with its old extras.
     */
    public static void showNotification(Context context, String title, String message, int notificationId, String deviceId) {
        Intent intent = new Intent(context, AlarmList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        Intent trackIntent = new Intent(context, LiveTrack.class);
        trackIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("notify_title", title);
        bundle.putString("deviceId", deviceId);
        bundle.putString("notify_content", message);
        intent.putExtras(bundle);
        intent.setAction("android.intent.action.VIEW");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        trackIntent.putExtras(bundle);
        trackIntent.setAction("android.intent.action.VIEW");
        // Uses the same request code as the alarm-list intent but targets a different activity, so
        // the system keeps the two PendingIntents apart.
        final PendingIntent trackPendingIntent = PendingIntent.getActivity(context, notificationId, trackIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "GlobalEagleTracker");
        builder.mNotification.icon = R.drawable.logo1;
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo1));
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        // The pattern waits 500 ms, vibrates 500 ms, then waits 500 ms.
        builder.mNotification.vibrate = new long[]{500, 500, 500};
        // 1 is NotificationCompat.PRIORITY_HIGH, which applies on versions without channels.
        builder.mPriority = 1;
        builder.setContentTitle(title);
        builder.setContentText(message);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        builder.setStyle(style);
        builder.mContentIntent = pendingIntent;
        builder.mColor = Color.GREEN;
        builder.mColorized = true;
        builder.mColorizedSet = true;
        builder.addAction(R.drawable.gps_icon, "Track", trackPendingIntent);
        builder.addAction(R.drawable.gps_icon, "", null);
        builder.addAction(R.drawable.gps_icon, "Alerts", pendingIntent);
        // 1 is VISIBILITY_PUBLIC, so the full content shows on the lock screen.
        builder.mVisibility = 1;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        String channelId = "GlobalEagleTracker";
        // The channel must exist on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance, so these
            // settings take effect only when the channel is first made.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        final Notification notification = builder.build();
        // If this check does not return PERMISSION_GRANTED, nothing is posted and no sound plays,
        // since the return comes before the ringtone.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        notificationManager.notify(notificationId, notification);
        try {
            // Playback failures are only logged.
            Uri alertUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            android.media.Ringtone ringtone = RingtoneManager.getRingtone(context, alertUri);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null, empty or whitespace-only text; "  " gives false and " a " gives
     * true.
     */
    public static boolean isNotBlank(String str) {
        return str != null && !str.trim().isEmpty();
    }
}
