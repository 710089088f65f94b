// Stand-in for Google Maps' Polygon (com.google.android.gms.maps.model.Polygon): the caller's handle on a polygon the map added; transaction 1 on its delegate removes it.
package com.google.android.gms.maps.model;

import maps.delegate.PolygonDelegate;

public final class Polygon {
    public final PolygonDelegate a;

    public Polygon(PolygonDelegate delegate) {
        this.a = delegate;
    }
}
