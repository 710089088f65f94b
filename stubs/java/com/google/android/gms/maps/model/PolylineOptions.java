// Stand-in for Google Maps' PolylineOptions (com.google.android.gms.maps.model.PolylineOptions): what a new line looks like. The files set each option under one of two field names; the map reads whichever was set.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public final List<LatLng> h = new ArrayList<>();
    // The same point list under its readable name.
    public final List<LatLng> points = h;
    public float i;
    public int j;
    public boolean m;
    public int color;
    public float width;

    public void addAll(List<LatLng> list) {
        h.addAll(list);
    }

    public void c(List<LatLng> list) {
        addAll(list);
    }
}
