// Stand-in for Google Maps' PolylineOptions under the name model.PolylineOptions.
package model;

public class PolylineOptions extends q3.n_2 {
}
