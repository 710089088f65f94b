// Stand-in for Google Maps' GoogleMap under the obfuscated name o3.g_2: the class of every map, so each map is a GoogleMap under all names.
package o3;

public final class g_2 extends maps.ConfigRequest {
}
