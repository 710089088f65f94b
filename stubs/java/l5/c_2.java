// Stand-in for Google Maps' CameraUpdateFactory and BitmapDescriptorFactory (obfuscated name l5.c_2): makes camera moves and icons.
package l5;

import android.graphics.Bitmap;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import mapmodel.BitmapDescriptor;

public final class c_2 {
    /** newLatLng: move the target, keep zoom, tilt and bearing. */
    public static CameraUpdate x(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN, Float.NaN, Float.NaN);
    }

    /** newLatLngZoom: move the target and set the zoom. */
    public static CameraUpdate z(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, Float.NaN, Float.NaN);
    }

    /** newCameraPosition: set the whole position. */
    public static CameraUpdate w(CameraPosition position) {
        return new CameraUpdate(position.target, position.zoom, position.tilt, position.bearing);
    }

    /** zoomTo: set the zoom only. */
    public static CameraUpdate K(float zoom) {
        return new CameraUpdate(null, zoom, Float.NaN, Float.NaN);
    }

    /** fromResource: an icon from a drawable. */
    public static BitmapDescriptor p(int resourceId) {
        return new BitmapDescriptor(resourceId, null, Float.NaN);
    }

    /** fromBitmap: an icon from a bitmap. */
    public static BitmapDescriptor o(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap, Float.NaN);
    }

    /** defaultMarker: the default pin in a hue (0-360 degrees). */
    public static BitmapDescriptor n(float hue) {
        return new BitmapDescriptor(0, null, hue);
    }
}
