// Stand-in for Google Maps' GoogleMap under the name mapping.ConfigRequest.
package mapping;

public class ConfigRequest extends config.ConfigRequest {
}
