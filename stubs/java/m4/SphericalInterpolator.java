// Stand-in for a Google Maps marker-animation LatLng interpolator (name m4.SphericalInterpolator): moves along the great circle.
package m4;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

public class SphericalInterpolator {
    /** The point at the given fraction (0 = from, 1 = to) of the great-circle arc between from and to. */
    public LatLng interpolate(float fraction, LatLng from, LatLng to) {
        return SphericalUtil.interpolate(from, to, fraction);
    }
}
