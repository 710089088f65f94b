// Stand-in for Google Maps' IPolylineDelegate binder interface (maps.delegate.PolylineDelegate), implemented by the files' PolylineDelegateProxy.
package maps.delegate;

import android.os.IInterface;

public interface PolylineDelegate extends IInterface {
}
