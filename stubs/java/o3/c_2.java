// Stand-in for Google Maps' OnMapClickListener (obfuscated name o3.c_2).
package o3;

import com.google.android.gms.maps.model.LatLng;

public interface c_2 {
    void q(LatLng point);
}
