// Stand-in for Google Maps' PolylineOptions under the name store.ConfigHolder.
package store;

public class ConfigHolder extends q3.ConfigHolder {
}
