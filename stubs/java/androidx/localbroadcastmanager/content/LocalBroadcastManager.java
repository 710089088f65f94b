// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager: one in-process registry that delivers on the main looper.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocalBroadcastManager {
    /** Every name of the bus shares these registrations. */
    private static final ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
    private static final ArrayList<IntentFilter> filters = new ArrayList<>();

    public final Context context;

    protected LocalBroadcastManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            receivers.add(receiver);
            filters.add(filter);
        }
    }

    /** Removes every registration of the receiver; an unknown receiver is ignored. */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            for (int k = receivers.size() - 1; k >= 0; k--) {
                if (receivers.get(k) == receiver) {
                    receivers.remove(k);
                    filters.remove(k);
                }
            }
        }
    }

    /** Posts the intent to each matching receiver on the main looper; false when none matches. */
    public boolean sendBroadcast(final Intent intent) {
        ArrayList<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (receivers) {
            for (int k = 0; k < receivers.size(); k++) {
                IntentFilter filter = filters.get(k);
                if (filter.match(intent.getAction(), intent.resolveTypeIfNeeded(context.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                    targets.add(receivers.get(k));
                }
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for (final BroadcastReceiver receiver : targets) {
            handler.post(new Runnable() {
                public void run() {
                    receiver.onReceive(context, intent);
                }
            });
        }
        return !targets.isEmpty();
    }
}
