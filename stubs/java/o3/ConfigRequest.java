// Stand-in for Google Maps' GoogleMap under the name o3.ConfigRequest.
package o3;

public class ConfigRequest extends com.google.android.gms.maps.GoogleMap {
}
