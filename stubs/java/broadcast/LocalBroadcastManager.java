// Stand-in for broadcast.LocalBroadcastManager (LocalBroadcastManager under another name): hands on to the shared LocalBroadcastManager registry.
package broadcast;

import android.content.Context;

public class LocalBroadcastManager extends androidx.localbroadcastmanager.content.LocalBroadcastManager {
    LocalBroadcastManager(Context context) {
        super(context);
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context);
    }
}
