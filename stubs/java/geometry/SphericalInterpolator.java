// Stand-in for a library class under the name geometry.SphericalInterpolator, used only as a plain lock object.
package geometry;

public final class SphericalInterpolator {
}
