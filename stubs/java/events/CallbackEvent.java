// Stand-in for Google Maps' Marker under the name events.CallbackEvent: the class of every marker a map makes, so each is a marker under all names.
package events;

public final class CallbackEvent extends model.Marker {
}
