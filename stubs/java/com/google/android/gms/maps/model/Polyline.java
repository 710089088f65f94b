// Stand-in for Google Maps' Polyline (com.google.android.gms.maps.model.Polyline): a line on a map that keeps its points, colour, width and clickable flag.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

import maps.delegate.PolylineDelegate;

public final class Polyline {
    // The line's binder delegate (a maps.delegate.PolylineDelegateProxy); transaction 7 sets the colour.
    public PolylineDelegate delegate;
    public GoogleMap map;
    public final ArrayList<LatLng> points = new ArrayList<>();
    public int color;
    public float width;
    public boolean clickable;
    public boolean geodesic;

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> newPoints) {
        points.clear();
        points.addAll(newPoints);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** A clickable line reaches the map's polyline-click listener. */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Takes the line off its map. */
    public void remove() {
        map.polylines.remove(this);
    }
}
