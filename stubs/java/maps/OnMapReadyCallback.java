// Stand-in for Google Maps' OnMapReadyCallback under the name maps.OnMapReadyCallback; the same callback as o3.j_2, with the readable method names.
package maps;

public interface OnMapReadyCallback extends o3.j_2 {
    @Override
    default void b(com.google.android.gms.maps.GoogleMap map) {
        onMapReady((ConfigRequest) map);
    }

    default void onMapReady(ConfigRequest map) {
        onMapReady((GoogleMap) map);
    }

    default void onMapReady(GoogleMap map) {
    }
}
