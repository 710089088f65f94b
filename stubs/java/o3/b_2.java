// Stand-in for Google Maps' OnInfoWindowLongClickListener (obfuscated name o3.b_2).
package o3;

import com.google.android.gms.maps.model.Marker;

public interface b_2 {
    void a(Marker marker);
}
