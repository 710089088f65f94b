// Stand-in for Play services' ListenerHolder (name client.ListenerHolder): a location listener and the looper it runs on.
package client;

import android.location.LocationListener;
import android.os.Looper;

public final class ListenerHolder {
    public final Looper looper;
    public final LocationListener listener;

    public ListenerHolder(Looper looper, LocationListener listener, String type) {
        this.looper = looper;
        this.listener = listener;
    }
}
