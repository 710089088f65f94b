// Stand-in for x.u_2 (NotificationManagerCompat under short names): posts through android.app.NotificationManager.
package x;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class u_2 {
    public final NotificationManager b;

    public u_2(Context context) {
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void b(int id, Notification notification) {
        b.notify(id, notification);
    }
}
