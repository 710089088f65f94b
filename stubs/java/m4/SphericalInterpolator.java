// Stand-in for a Google Maps marker-animation LatLng interpolator (name m4.SphericalInterpolator): moves along the great circle.
package m4;

import com.google.android.gms.maps.model.LatLng;

public class SphericalInterpolator {
    /** The point at the given fraction (0 = from, 1 = to) of the great-circle arc between from and to. */
    public LatLng interpolate(float fraction, LatLng from, LatLng to) {
        double angle = j3.d_2.centralAngle(from, to);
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
