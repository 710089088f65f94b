// Stand-in for Google Maps' PolylineOptions (com.google.android.gms.maps.model.PolylineOptions): what a new line looks like.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public float width;
    public int color;
    public boolean geodesic;

    /**
     * Returns nothing here; the real addAll takes any Iterable and returns the options.
     */
    public void addAll(List<LatLng> list) {
        points.addAll(list);
    }
}
