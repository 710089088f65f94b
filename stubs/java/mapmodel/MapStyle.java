// Stand-in for Google Maps' PatternItem under the name mapmodel.MapStyle.
package mapmodel;

public class MapStyle extends q3.b_2 {
    public MapStyle(int type) {
        super(type);
    }
}
