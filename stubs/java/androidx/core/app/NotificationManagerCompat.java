// Stand-in for androidx.core.app.NotificationManagerCompat: posts through android.app.NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    private final NotificationManager mNotificationManager;

    private NotificationManagerCompat(Context context) {
        this.mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void createNotificationChannel(NotificationChannel channel) {
        // The call is made on every API level here, whereas NotificationManagerCompat does nothing
        // below API 26.
        mNotificationManager.createNotificationChannel(channel);
    }

    public void notify(int id, Notification notification) {
        mNotificationManager.notify(id, notification);
    }
}
