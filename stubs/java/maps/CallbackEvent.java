// Stand-in for the part of Google Maps' Marker that the animation runnables move (maps.CallbackEvent); every marker is one.
package maps;

import com.google.android.gms.maps.model.LatLng;

public interface CallbackEvent {
    void setPosition(LatLng position);

    void setVisible(boolean visible);
}
