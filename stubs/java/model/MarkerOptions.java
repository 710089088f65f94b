// Stand-in for Google Maps' MarkerOptions under the name model.MarkerOptions.
package model;

public class MarkerOptions extends q3.i_2 {
}
