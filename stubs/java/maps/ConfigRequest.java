// Stand-in for Google Maps' GoogleMap under the name maps.ConfigRequest.
package maps;

public class ConfigRequest extends GoogleMap {
}
