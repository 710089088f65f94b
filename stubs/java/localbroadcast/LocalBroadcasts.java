// Stand-in for localbroadcast.LocalBroadcasts (LocalBroadcastManager under another name): hands on to the shared LocalBroadcastManager registry.
package localbroadcast;

import android.content.Context;

public class LocalBroadcasts extends androidx.localbroadcastmanager.content.LocalBroadcastManager {
    LocalBroadcasts(Context context) {
        super(context);
    }

    public static LocalBroadcasts getInstance(Context context) {
        return new LocalBroadcasts(context);
    }
}
