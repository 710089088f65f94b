// Stand-in for Google Maps' IMarkerDelegate binder interface (maps.delegate.MarkerDelegate), implemented by the files' MarkerDelegateProxy.
package maps.delegate;

import android.os.IInterface;

public interface MarkerDelegate extends IInterface {
}
