// Stand-in for Google Maps' OnPolylineClickListener (obfuscated name o3.f_2).
package o3;

import com.google.android.gms.maps.model.Polyline;

public interface f_2 {
    void n(Polyline polyline);
}
