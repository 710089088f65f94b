// Stand-in for Google Maps' UiSettings (com.google.android.gms.maps.UiSettings): the map's on-screen controls, set through the delegate in field i (transactions 1 zoom controls, 3 my-location button).
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.DelegateBinder;

public final class UiSettings {
    public final p3.i_2 i;
    public boolean zoomControlsEnabled;
    public boolean myLocationButtonEnabled;

    public UiSettings(GoogleMap map) {
        this.i = new p3.i_2(new DelegateBinder(DelegateBinder.UI_SETTINGS, map, this));
    }
}
