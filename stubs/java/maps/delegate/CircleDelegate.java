// Stand-in for Google Maps' ICircleDelegate binder interface (maps.delegate.CircleDelegate), implemented by the files' CircleDelegateProxy.
package maps.delegate;

import android.os.IInterface;

public interface CircleDelegate extends IInterface {
}
