// Stand-in for Play services' LocationServices (com.google.android.gms.location.LocationServices): holds the location API token.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
}
