// Stand-in for Google Maps' Polyline under the name mapmodel.Polyline: the class of every line a map makes, so each is a polyline under all names.
package mapmodel;

public final class Polyline extends model.Polyline {
}
