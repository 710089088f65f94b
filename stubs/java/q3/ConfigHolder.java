// Stand-in for Google Maps' PolylineOptions under the name q3.ConfigHolder.
package q3;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class ConfigHolder extends mapmodel.ConfigHolder {
    public void addPoints(List<LatLng> list) {
        addAll(list);
    }
}
