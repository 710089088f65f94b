// Stand-in for notifications.NotificationBuilder (NotificationCompat.Builder under its readable names): hands on to x.n_2.
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationBuilder extends x.n_2 {
    public final Notification notification = t;
    public int priority;
    public PendingIntent contentIntent;
    public int visibility;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public void setLargeIcon(Bitmap bitmap) {
        h(bitmap);
    }

    public void setDefaults() {
        d();
    }

    public void setAutoCancel() {
        i();
    }

    public void setContentTitle(CharSequence title) {
        f(title);
    }

    public void setContentText(CharSequence text) {
        e(text);
    }

    public Notification build() {
        i = priority;
        g = contentIntent;
        q = visibility;
        return b();
    }
}
