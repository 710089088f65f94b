// Stand-in for Google Maps' Polyline under the obfuscated name q3.m_2.
package q3;

public class m_2 extends com.google.android.gms.maps.model.Polyline {
}
