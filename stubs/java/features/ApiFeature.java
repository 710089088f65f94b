// Stand-in for features.ApiFeature (Play services Feature): a feature the files name (nothing reads it).
package features;

public class ApiFeature {
    public ApiFeature(String name, long version) {
    }
}
