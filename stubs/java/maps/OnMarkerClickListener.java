// Stand-in for Google Maps' OnMarkerClickListener under the name maps.OnMarkerClickListener; the same listener as o3.d_2.
package maps;

import com.google.android.gms.maps.model.Marker;

public interface OnMarkerClickListener extends o3.d_2 {
    @Override
    default boolean k(Marker marker) {
        return onMarkerClick((Marker) marker);
    }

    boolean onMarkerClick(Marker marker);
}
