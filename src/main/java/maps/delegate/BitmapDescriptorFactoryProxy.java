/*
 * Client-side proxy for a remote bitmap descriptor factory; the binder and that interface's
 * descriptor string go to the da superclass constructor.
 */
package maps.delegate;

import android.os.IBinder;

import com.google.android.gms.internal.ads.da;

public final class BitmapDescriptorFactoryProxy extends da implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryProxy(IBinder iBinder){
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 4);
    }
}
