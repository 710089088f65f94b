// Stand-in for features.ApiFeature (Play services Feature): a feature name and its version.
package features;

public class ApiFeature {
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
