// Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model.BitmapDescriptor): a marker icon that keeps its source.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    // Exactly one source is set: a drawable id (else 0), a bitmap (else null) or a default-marker hue (else NaN).
    public final int resourceId;
    public final Bitmap bitmap;
    public final float hue;

    public BitmapDescriptor(int resourceId, Bitmap bitmap, float hue) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
