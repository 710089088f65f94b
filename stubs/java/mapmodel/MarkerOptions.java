// Stand-in for Google Maps' MarkerOptions under the name mapmodel.MarkerOptions.
package mapmodel;

public class MarkerOptions extends model.MarkerOptions {
}
