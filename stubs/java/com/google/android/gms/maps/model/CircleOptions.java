// Stand-in for Google Maps' CircleOptions (com.google.android.gms.maps.model.CircleOptions): what a new circle looks like.
package com.google.android.gms.maps.model;

public final class CircleOptions {
    public LatLng center;
    public double radius;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;

    /**
     * Returns nothing here; the real method returns the options for chaining.
     */
    public void center(LatLng center) {
        this.center = center;
    }
}
