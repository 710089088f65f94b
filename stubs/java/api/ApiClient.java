// Stand-in for Play services' GoogleApiClient under the name api.ApiClient; is a client.ApiClient, so one object serves both names.
package api;

import android.content.Context;

public class ApiClient extends client.ApiClient {
    public ApiClient(Context context) {
        super(context);
    }
}
