/*
 * Abstract base for local marker delegates, plus a factory that turns a binder into a
 * MarkerDelegate.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderStub;

public abstract class MarkerDelegateStub extends BinderStub implements MarkerDelegate {
    protected MarkerDelegateStub() {
        super(null,0);
    }

    /**
     * Returns null for a null binder. A binder in the same process yields its local MarkerDelegate
     * directly; any other binder gets a new MarkerDelegateProxy.
     */
    public static MarkerDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queryLocalInterface instanceof MarkerDelegate) {
            return (MarkerDelegate) queryLocalInterface;
        }
        return new MarkerDelegateProxy(iBinder);
    }
}
