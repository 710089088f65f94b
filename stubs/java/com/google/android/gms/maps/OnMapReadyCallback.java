// Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps.OnMapReadyCallback): what a map fragment hands its map to once the map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
