// Stand-in for Google Maps' Marker under the name model.Marker.
package model;

public class Marker extends mapmodel.CallbackEvent {
}
