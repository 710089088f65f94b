// Stand-in for Play services' internal location-callback class (com.google.android.gms.internal.location.LocationCallbackImpl); only its name is used, as a listener type.
package com.google.android.gms.internal.location;

public final class LocationCallbackImpl {
}
