// Stand-in for Google Maps' Polyline (com.google.android.gms.maps.model.Polyline); its members are in overlays.RouteLine.
package com.google.android.gms.maps.model;

public class Polyline extends mapmodel.MapShape {
}
