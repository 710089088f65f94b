// Stand-in for Google Maps' IPolygonDelegate binder interface (maps.delegate.PolygonDelegate), implemented by the files' PolygonDelegateProxy.
package maps.delegate;

import android.os.IInterface;

public interface PolygonDelegate extends IInterface {
}
