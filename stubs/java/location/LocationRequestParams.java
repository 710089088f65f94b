// Stand-in for Play services' LastLocationRequest (name location.LocationRequestParams): how old a last fix may be.
package location;

public final class LocationRequestParams {
    public final long maxUpdateAgeMillis;
    public final int granularity;
    public final boolean bypass;

    public LocationRequestParams(long maxUpdateAgeMillis, int granularity, boolean bypass, Object moduleId, Object impersonation) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.bypass = bypass;
    }
}
