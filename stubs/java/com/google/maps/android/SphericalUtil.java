// Stand-in for the Maps SDK utility library's SphericalUtil (com.google.maps.android.SphericalUtil): lengths and interpolation on the Earth's sphere.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class SphericalUtil {
    /** Mean Earth radius in metres. */
    public static final double EARTH_RADIUS = 6371009.0;

    /** The length in metres of the path through the given points, segment by segment. */
    public static double computeLength(List<LatLng> path) {
        // A null path gives 0 here, while the utility library's computeLength checks only for
        // fewer than two points.
        if (path == null || path.size() < 2) {
            return 0.0;
        }
        double length = 0.0;
        LatLng prev = path.get(0);
        for (int n = 1; n < path.size(); n++) {
            LatLng next = path.get(n);
            length += computeAngleBetween(prev, next) * EARTH_RADIUS;
            prev = next;
        }
        return length;
    }

    /** The angle in radians between two points seen from the Earth's centre (haversine formula). */
    public static double computeAngleBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinDLat = Math.sin((lat2 - lat1) / 2.0);
        double sinDLng = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2.0);
        double h = sinDLat * sinDLat + Math.cos(lat1) * Math.cos(lat2) * sinDLng * sinDLng;
        return 2.0 * Math.asin(Math.sqrt(Math.min(1.0, h)));
    }

    /** The point at the given fraction (0 = from, 1 = to) of the great-circle arc between from and to. */
    public static LatLng interpolate(LatLng from, LatLng to, double fraction) {
        double angle = computeAngleBetween(from, to);
        // Points under 1e-9 radians apart return from unchanged here, while the library
        // interpolates latitude and longitude linearly whenever the angle's sine is below 1e-6.
        if (angle < 1e-9) {
            return from;
        }
        double lat1 = Math.toRadians(from.latitude);
        double lng1 = Math.toRadians(from.longitude);
        double lat2 = Math.toRadians(to.latitude);
        double lng2 = Math.toRadians(to.longitude);
        double sinAngle = Math.sin(angle);
        double a = Math.sin((1.0 - fraction) * angle) / sinAngle;
        double b = Math.sin(fraction * angle) / sinAngle;
        double x = a * Math.cos(lat1) * Math.cos(lng1) + b * Math.cos(lat2) * Math.cos(lng2);
        double y = a * Math.cos(lat1) * Math.sin(lng1) + b * Math.cos(lat2) * Math.sin(lng2);
        double z = a * Math.sin(lat1) + b * Math.sin(lat2);
        double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
        double lng = Math.atan2(y, x);
        return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
    }
}
