// Stand-in for Google Maps' MarkerOptions under the obfuscated name q3.i_2.
package q3;

public class i_2 extends com.google.android.gms.maps.model.MarkerOptions {
}
