// Stand-in for the consent SDK's request parameters and their builder (UMP ConsentRequestParameters).
package config;

import support.AdRequest;

public final class RequestConfiguration {
    public AdRequest adRequest;

    public RequestConfiguration() {
    }

    public RequestConfiguration(RequestConfiguration builder) {
        adRequest = builder.adRequest;
    }
}
