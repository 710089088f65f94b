// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager: one in-process registry per application that delivers on the main looper.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class LocalBroadcastManager {
    /** Every instance shares the registrations of its application: receiver and filter pairs. */
    private static final WeakHashMap<Context, ArrayList<Object[]>> registries = new WeakHashMap<>();

    public final Context context;
    private final ArrayList<Object[]> entries;

    private LocalBroadcastManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (registries) {
            ArrayList<Object[]> list = registries.get(this.context);
            if (list == null) {
                list = new ArrayList<>();
                registries.put(this.context, list);
            }
            entries = list;
        }
    }

    public static LocalBroadcastManager getInstance(Context context) {
        // Each call makes a new object, where the library returns one shared instance;
        // registrations still match through the shared registry.
        return new LocalBroadcastManager(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (entries) {
            entries.add(new Object[]{receiver, filter});
        }
    }

    /** Removes every registration of the receiver; an unknown receiver is ignored. */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (entries) {
            for (int k = entries.size() - 1; k >= 0; k--) {
                if (entries.get(k)[0] == receiver) {
                    entries.remove(k);
                }
            }
        }
    }

    /** Posts the intent to each matching receiver on the main looper; false when none matches. */
    public boolean sendBroadcast(final Intent intent) {
        ArrayList<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (entries) {
            for (Object[] entry : entries) {
                if (((IntentFilter) entry[1]).match(intent.getAction(), intent.resolveTypeIfNeeded(context.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                    targets.add((BroadcastReceiver) entry[0]);
                }
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for (final BroadcastReceiver receiver : targets) {
            handler.post(new Runnable() {
                public void run() {
                    // Delivery runs even if the receiver was unregistered after the send, whereas
                    // LocalBroadcastManager skips receivers that were unregistered before
                    // delivery.
                    receiver.onReceive(context, intent);
                }
            });
        }
        return !targets.isEmpty();
    }
}
