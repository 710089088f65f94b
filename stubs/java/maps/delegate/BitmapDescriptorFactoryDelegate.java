// Stand-in for Google Maps' IBitmapDescriptorFactoryDelegate binder interface (maps.delegate.BitmapDescriptorFactoryDelegate), implemented by the files' BitmapDescriptorFactoryProxy.
package maps.delegate;

import android.os.IInterface;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
}
