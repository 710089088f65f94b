// Stand-in for Play services' LastLocationRequest (name location.LocationRequestParams): how old a last fix may be.
package location;

public final class LocationRequestParams {
    public final long maxUpdateAgeMillis;

    public LocationRequestParams(long maxUpdateAgeMillis, int granularity, boolean bypass, Object moduleId, Object impersonation) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }
}
