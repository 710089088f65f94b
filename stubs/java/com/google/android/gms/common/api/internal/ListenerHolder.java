// Stand-in for Play services' ListenerHolder (com.google.android.gms.common.api.internal.ListenerHolder): a location listener and the looper it runs on; its ListenerKey names a registered listener by the object and its type.
package com.google.android.gms.common.api.internal;

import android.location.LocationListener;
import android.os.Looper;

public final class ListenerHolder {
    public final Looper looper;
    public final LocationListener listener;

    public ListenerHolder(Looper looper, LocationListener listener, String type) {
        this.looper = looper;
        // The type is dropped here, with no null or empty check, whereas ListenerHolder keeps the
        // listener and type together as its ListenerKey.
        this.listener = listener;
    }

    public static final class ListenerKey {
        public final Object listener;
        public final String type;

        public ListenerKey(Object listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ListenerKey)) {
                return false;
            }
            ListenerKey other = (ListenerKey) o;
            return listener == other.listener && type.equals(other.type);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + type.hashCode();
        }
    }
}
