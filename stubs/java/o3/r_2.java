// Stand-in for Google Maps' info-window long-click listener wrapper (obfuscated name o3.r_2): a local binder that carries the listener to the map.
package o3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class r_2 extends Binder implements IInterface {
    public final b_2 h;

    public r_2(b_2 listener) {
        this.h = listener;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
