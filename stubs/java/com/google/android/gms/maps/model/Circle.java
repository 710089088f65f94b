// Stand-in for Google Maps' Circle (com.google.android.gms.maps.model.Circle): a circle on a map that keeps its centre, radius and colours.
package com.google.android.gms.maps.model;

import maps.delegate.CircleDelegate;

public final class Circle {
    // The circle's binder delegate (a maps.delegate.CircleDelegateProxy); transaction 1 removes the circle.
    public CircleDelegate a;
    public LatLng center;
    public double radius;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }
}
