// Stand-in for Google Maps' OnInfoWindowClickListener (obfuscated name o3.a_2).
package o3;

import com.google.android.gms.maps.model.Marker;

public interface a_2 {
    void g(Marker marker);
}
