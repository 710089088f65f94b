// Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps.model.MarkerOptions): what a new marker looks like. The files set each option under one of two field names; the map reads whichever was set.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public LatLng h;
    public String i;
    public String j;
    public BitmapDescriptor k;
    public boolean n;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;

    public void position(LatLng position) {
        h = position;
    }

    public void c(LatLng position) {
        h = position;
    }
}
