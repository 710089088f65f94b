// Stand-in for Google Maps' OnInfoWindowClickListener under the name mapevents.OnMapClickListener; implementers override onMapClick or onResult.
package mapevents;

import mapmodel.CallbackEvent;

public interface OnMapClickListener extends o3.a_2 {
    @Override
    default void g(q3.h_2 marker) {
        onMapClick((CallbackEvent) marker);
    }

    default void onMapClick(CallbackEvent marker) {
        onResult(marker);
    }

    default void onResult(CallbackEvent marker) {
    }
}
