// Stand-in for notifications.NotificationManagerCompat (readable name of x.u_2): hands on to x.u_2.
package notifications;

import android.app.Notification;
import android.content.Context;

public class NotificationManagerCompat extends x.u_2 {
    public NotificationManagerCompat(Context context) {
        super(context);
    }

    public void notify(int id, Notification notification) {
        b(id, notification);
    }
}
