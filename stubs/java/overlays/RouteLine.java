// Stand-in for Google Maps' Polyline (root of its names: overlays.RouteLine): a line on a map that keeps its points, colour, width and clickable flag. The readable and the obfuscated method names of each operation are both here.
package overlays;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import maps.delegate.PolylineDelegate;

public class RouteLine {
    // The line's binder delegate (a maps.delegate.PolylineDelegateProxy); transaction 7 sets the colour.
    public PolylineDelegate delegate;
    public GoogleMap map;
    public final ArrayList<LatLng> points = new ArrayList<>();
    public int color;
    public float width;
    public boolean clickable;
    public boolean geodesic;

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public List<LatLng> b() {
        return getPoints();
    }

    public void setPoints(List<LatLng> newPoints) {
        points.clear();
        points.addAll(newPoints);
    }

    public int a() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** setClickable(true): the line then reaches the map's polyline-click listener. */
    public void d() {
        clickable = true;
    }

    /** Takes the line off its map. */
    public void erase() {
        map.polylines.remove(this);
    }

    public void c() {
        erase();
    }
}
