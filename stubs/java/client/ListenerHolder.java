// Stand-in for Play services' ListenerHolder (name client.ListenerHolder): a location listener, the looper it runs on, and its type name.
package client;

import android.location.LocationListener;
import android.os.Looper;

public final class ListenerHolder {
    public final Looper looper;
    public final LocationListener listener;
    public final String type;

    public ListenerHolder(Looper looper, LocationListener listener, String type) {
        this.looper = looper;
        this.listener = listener;
        this.type = type;
    }
}
