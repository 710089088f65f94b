// Stand-in for Google Maps' MarkerOptions under the name overlays.MarkerSpec.
package overlays;

public class MarkerSpec extends mapmodel.MarkerOptions {
}
