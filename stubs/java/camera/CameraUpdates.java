// Stand-in for Google Maps' CameraUpdateFactory and BitmapDescriptorFactory under the name camera.CameraUpdates; hands on to l5.c_2.
package camera;

import android.graphics.Bitmap;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import l5.c_2;
import mapmodel.BitmapDescriptor;

public final class CameraUpdates {
    public static CameraUpdate newLatLng(LatLng latLng) {
        return c_2.x(latLng);
    }

    public static CameraUpdate fromLatLng(LatLng latLng) {
        return c_2.x(latLng);
    }

    public static CameraUpdate centerOn(LatLng latLng) {
        return c_2.x(latLng);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return c_2.w(position);
    }

    public static CameraUpdate fromCameraPosition(CameraPosition position) {
        return c_2.w(position);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return c_2.K(zoom);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return c_2.p(resourceId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return c_2.o(bitmap);
    }

    public static BitmapDescriptor iconForHue(float hue) {
        return c_2.n(hue);
    }
}
