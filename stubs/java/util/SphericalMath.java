// Stand-in for Google Maps utility SphericalUtil under the name util.SphericalMath; hands on to j3.d_2.
package util;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class SphericalMath {
    public static double computeLength(List<LatLng> path) {
        return j3.d_2.e(path);
    }
}
