// Stand-in for a Google Maps marker-animation LatLng interpolator under the name geo.SphericalInterpolator; is an m4.SphericalInterpolator.
package geo;

public class SphericalInterpolator extends m4.SphericalInterpolator {
}
