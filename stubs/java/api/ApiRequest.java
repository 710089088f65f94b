// Stand-in for Play services' connection hint (name api.ApiRequest) handed to an api.ApiCallback; carries nothing.
package api;

public final class ApiRequest {
}
