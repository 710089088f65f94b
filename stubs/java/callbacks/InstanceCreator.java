// Stand-in for Google Maps' OnMarkerClickListener under the name callbacks.InstanceCreator (the map's setEventHandler takes it); the same listener as o3.d_2.
package callbacks;

import com.google.android.gms.maps.model.Marker;

public interface InstanceCreator extends o3.d_2 {
    @Override
    default boolean k(Marker marker) {
        return onEvent((Marker) marker);
    }

    boolean onEvent(Marker marker);
}
