// Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps.CameraUpdate): a camera move that a map applies to its position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    // A null target or a NaN value keeps that part of the current position.
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    /** The camera position after this move, starting from current. */
    public CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(
                target != null ? target : current.target,
                Float.isNaN(zoom) ? current.zoom : zoom,
                Float.isNaN(tilt) ? current.tilt : tilt,
                Float.isNaN(bearing) ? current.bearing : bearing);
    }
}
