// Stand-in for Google Maps' OnInfoWindowClickListener under the name mapevents.OnMapClickListener; implementers override onMapClick or onResult.
package mapevents;

import com.google.android.gms.maps.model.Marker;

public interface OnMapClickListener extends o3.a_2 {
    @Override
    default void g(Marker marker) {
        onMapClick((Marker) marker);
    }

    default void onMapClick(Marker marker) {
        onResult(marker);
    }

    default void onResult(Marker marker) {
    }
}
