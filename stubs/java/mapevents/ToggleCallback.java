// Stand-in for Google Maps' OnInfoWindowLongClickListener under the name mapevents.ToggleCallback.
package mapevents;

import mapmodel.CallbackEvent;

public interface ToggleCallback extends o3.b_2 {
    @Override
    default void a(q3.h_2 marker) {
        toggleTracking((CallbackEvent) marker);
    }

    void toggleTracking(CallbackEvent marker);
}
