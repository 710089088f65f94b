// Stand-in for Google Maps' GoogleMap under the name maps.GoogleMap.
package maps;

public class GoogleMap extends mapping.ConfigRequest {
}
