// Stand-in for x.n_2 (NotificationCompat.Builder under short names): collects the fields and builds with android.app.Notification.Builder.
package x;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class n_2 {
    public final Context context;
    public final String channelId;
    /** Carries the small icon and the vibrate pattern that callers set directly. */
    public final Notification t = new Notification();
    public PendingIntent g;
    public int i;
    public int q;
    public int p_2;
    public boolean m;
    public boolean n;
    public CharSequence title;
    public CharSequence text;
    public Bitmap largeIcon;
    public m_2 style;
    public boolean defaults;
    public boolean autoCancel;
    public final ArrayList<Notification.Action> actions = new ArrayList<>();

    public n_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts a text to the length a notification keeps. */
    public static CharSequence c(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public void f(CharSequence title) {
        this.title = c(title);
    }

    public void e(CharSequence text) {
        this.text = c(text);
    }

    public void h(Bitmap bitmap) {
        this.largeIcon = bitmap;
    }

    public void j(m_2 style) {
        this.style = style;
    }

    /** Default sound, vibration and lights. */
    public void d() {
        this.defaults = true;
    }

    /** Dismiss the notification when it is tapped. */
    public void i() {
        this.autoCancel = true;
    }

    /** Dismiss the notification when it is tapped. */
    public void g() {
        this.autoCancel = true;
    }

    public void a(int icon, CharSequence title, PendingIntent intent) {
        actions.add(new Notification.Action.Builder(Icon.createWithResource(context, icon), c(title), intent).build());
    }

    public Notification b() {
        Notification.Builder builder = new Notification.Builder(context, channelId);
        if (t.icon != 0) {
            builder.setSmallIcon(t.icon);
        }
        builder.setVibrate(t.vibrate);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(g);
        builder.setPriority(i);
        builder.setVisibility(q);
        builder.setColor(p_2);
        if (n) {
            builder.setColorized(m);
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.l));
        }
        if (defaults) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        builder.setAutoCancel(autoCancel);
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        return builder.build();
    }
}
