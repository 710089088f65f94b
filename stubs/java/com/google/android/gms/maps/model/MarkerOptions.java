// Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps.model.MarkerOptions): what a new marker looks like.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
    public boolean draggable;

    /**
     * Returns nothing here; the real method returns the options for chaining.
     */
    public void position(LatLng position) {
        this.position = position;
    }
}
