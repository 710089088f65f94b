// Stand-in for Play services' connection callbacks (name api.ApiCallback): told to fetch a location once the client is ready.
package api;

public interface ApiCallback {
    void refreshLocation(ApiRequest request);
}
