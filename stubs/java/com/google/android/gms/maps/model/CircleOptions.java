// Stand-in for Google Maps' CircleOptions (com.google.android.gms.maps.model.CircleOptions): what a new circle looks like. The files set each option under one of two field names; the map reads whichever was set.
package com.google.android.gms.maps.model;

public class CircleOptions {
    public LatLng h;
    public double i;
    public float j;
    public int k;
    public int l;
    public double radius;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;

    public void center(LatLng center) {
        h = center;
    }

    public void c(LatLng center) {
        h = center;
    }
}
