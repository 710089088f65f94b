// Stand-in for Google Maps' PolylineOptions under the obfuscated name q3.n_2.
package q3;

public class n_2 extends com.google.android.gms.maps.model.PolylineOptions {
}
