// Stand-in for Play services' LocationCallback (com.google.android.gms.location.LocationCallback): receives the fused provider's fixes.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
