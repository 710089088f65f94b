// Stand-in for Google Maps' CircleOptions under the obfuscated name q3.e_2.
package q3;

public class e_2 extends com.google.android.gms.maps.model.CircleOptions {
}
