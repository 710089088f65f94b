// Stand-in for Google Maps' BitmapDescriptorFactory (com.google.android.gms.maps.model.BitmapDescriptorFactory): makes marker icons.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Works before Maps is initialized, unlike the real factory, which then throws.
 */
public final class BitmapDescriptorFactory {
    /** An icon from a drawable. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null, Float.NaN);
    }

    /** An icon from a bitmap. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap, Float.NaN);
    }

    /** The default pin in a hue (0-360 degrees). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, null, hue);
    }
}
