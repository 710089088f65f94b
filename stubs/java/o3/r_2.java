// Stand-in for Google Maps' info-window long-click listener wrapper (obfuscated name o3.r_2): a local binder that carries the listener to the map.
package o3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.maps.GoogleMap;

public final class r_2 extends Binder implements IInterface {
    public final GoogleMap.OnInfoWindowLongClickListener h;

    public r_2(GoogleMap.OnInfoWindowLongClickListener listener) {
        this.h = listener;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
