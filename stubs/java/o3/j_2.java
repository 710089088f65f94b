// Stand-in for Google Maps' OnMapReadyCallback (obfuscated name o3.j_2); the map fragment calls b(g_2), which reaches whichever overload an implementer overrides.
package o3;

import com.google.android.gms.maps.GoogleMap;

public interface j_2 {
    default void b(g_2 map) {
        b((GoogleMap) map);
    }

    default void b(GoogleMap map) {
    }
}
