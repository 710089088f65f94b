// Stand-in for Google Maps' BitmapDescriptor under the name mapmodel.BitmapDescriptor; every icon the factories make is one.
package mapmodel;

import android.graphics.Bitmap;

public class BitmapDescriptor extends com.google.android.gms.maps.model.BitmapDescriptor {
    public BitmapDescriptor(int resourceId, Bitmap bitmap, float hue) {
        super(resourceId, bitmap, hue);
    }
}
