// Stand-in for Google Maps' OnMarkerClickListener (obfuscated name o3.d_2): true means the click was handled.
package o3;

import com.google.android.gms.maps.model.Marker;

public interface d_2 {
    boolean k(Marker marker);
}
