// Stand-in for Google Maps' Circle under the obfuscated name q3.d_2.
package q3;

public class d_2 extends com.google.android.gms.maps.model.Circle {
}
