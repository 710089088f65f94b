// Stand-in for Google Maps' marker-drag listener wrapper (obfuscated name o3.p): a local binder that carries the listener to the map.
package o3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.maps.GoogleMap;

public final class p extends Binder implements IInterface {
    public final GoogleMap.OnMarkerDragListener h;

    public p(GoogleMap.OnMarkerDragListener listener) {
        this.h = listener;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
