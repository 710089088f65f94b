// Stand-in for Google Maps' Marker under the name mapmodel.CallbackEvent.
package mapmodel;

public class CallbackEvent extends q3.h_2 {
}
