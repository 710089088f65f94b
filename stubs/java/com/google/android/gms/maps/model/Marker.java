// Stand-in for Google Maps' Marker (com.google.android.gms.maps.model.Marker): a marker on a map that keeps its state.
package com.google.android.gms.maps.model;

import maps.delegate.MarkerDelegate;

public final class Marker {
    // The marker's binder delegate (a maps.delegate.MarkerDelegateProxy); transaction 2 answers the id.
    public MarkerDelegate a;
    public String id;
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
    public Object tag;
    public float rotation;
    public boolean visible = true;
    public boolean draggable;
    public boolean infoWindowShown;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /**
     * Only sets the flag here; the real marker opens its info window on the map.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    // A drawing detail the files call between moves and rotations; a map that draws nothing keeps nothing for it.
    public void refresh() {
    }
}
