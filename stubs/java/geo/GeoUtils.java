// Stand-in for Google Maps utility SphericalUtil under the name geo.GeoUtils; hands on to j3.d_2.
package geo;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class GeoUtils {
    public static double computeLength(List<LatLng> path) {
        return j3.d_2.e(path);
    }
}
