// Stand-in for y0.b_2 (LocalBroadcastManager under short names): hands on to the shared LocalBroadcastManager registry.
package y0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class b_2 extends LocalBroadcastManager {
    b_2(Context context) {
        super(context);
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public void b(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public boolean c(Intent intent) {
        return sendBroadcast(intent);
    }

    public void d(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
