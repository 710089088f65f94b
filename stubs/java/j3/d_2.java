// Stand-in for Google Maps utility SphericalUtil (obfuscated name j3.d_2): great-circle path length on the Earth.
package j3;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class d_2 {
    /** Mean Earth radius in metres. */
    public static final double EARTH_RADIUS = 6371009.0;

    /** computeLength: the length in metres of the path through the given points, segment by segment. */
    public static double e(List<LatLng> path) {
        if (path == null || path.size() < 2) {
            return 0.0;
        }
        double length = 0.0;
        LatLng prev = path.get(0);
        for (int n = 1; n < path.size(); n++) {
            LatLng next = path.get(n);
            length += centralAngle(prev, next) * EARTH_RADIUS;
            prev = next;
        }
        return length;
    }

    /** The angle in radians between two points seen from the Earth's centre (haversine formula). */
    public static double centralAngle(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinDLat = Math.sin((lat2 - lat1) / 2.0);
        double sinDLng = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2.0);
        double h = sinDLat * sinDLat + Math.cos(lat1) * Math.cos(lat2) * sinDLng * sinDLng;
        return 2.0 * Math.asin(Math.sqrt(Math.min(1.0, h)));
    }
}
