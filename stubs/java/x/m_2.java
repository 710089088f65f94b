// Stand-in for x.m_2 (NotificationCompat.BigTextStyle): holds the big text that x.n_2 puts in a Notification.BigTextStyle.
package x;

public class m_2 {
    public CharSequence l;

    public m_2(int kind) {
    }
}
