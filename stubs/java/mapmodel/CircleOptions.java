// Stand-in for Google Maps' CircleOptions under the name mapmodel.CircleOptions.
package mapmodel;

public class CircleOptions extends q3.e_2 {
}
