// Stand-in for Google Maps' OnMapReadyCallback under the name maps.MapReadyCallback.
package maps;

public interface MapReadyCallback extends OnMapReadyCallback {
}
