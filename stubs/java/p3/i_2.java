// Stand-in for Google Maps' IUiSettingsDelegate proxy (obfuscated name p3.i_2): a da over the UiSettings binder.
package p3;

import android.os.IBinder;

import com.google.android.gms.internal.ads.da;

public final class i_2 extends da {
    public i_2(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 4);
    }
}
