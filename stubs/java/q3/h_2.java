// Stand-in for Google Maps' Marker under the obfuscated name q3.h_2.
package q3;

public class h_2 extends com.google.android.gms.maps.model.Marker {
}
