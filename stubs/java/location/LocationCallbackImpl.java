// Stand-in for Play services' internal location-callback class (name location.LocationCallbackImpl); only its name is used, as a listener type.
package location;

public final class LocationCallbackImpl {
}
