// Stand-in for Google Maps' marker-drag listener wrapper (obfuscated name o3.p): a local binder that carries the listener to the map.
package o3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class p extends Binder implements IInterface {
    public final e_2 h;

    public p(e_2 listener) {
        this.h = listener;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
