// Stand-in for Google Maps' Polyline under the name mapmodel.MapShape.
package mapmodel;

public class MapShape extends overlays.RouteLine {
}
