// Stand-in for Google Maps' PolylineOptions under the name mapmodel.ConfigHolder.
package mapmodel;

public class ConfigHolder extends model.PolylineOptions {
}
