// Stand-in for Google Maps' OnInfoWindowLongClickListener under the name mapevents.ToggleCallback.
package mapevents;

import com.google.android.gms.maps.model.Marker;

public interface ToggleCallback extends o3.b_2 {
    @Override
    default void a(Marker marker) {
        toggleTracking((Marker) marker);
    }

    void toggleTracking(Marker marker);
}
