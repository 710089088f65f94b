// Stand-in for Google Maps' GoogleMap under the name config.ConfigRequest.
package config;

public class ConfigRequest extends o3.ConfigRequest {
}
