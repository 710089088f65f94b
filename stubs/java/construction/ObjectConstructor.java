// Stand-in for construction.ObjectConstructor (Gson ObjectConstructor).
package construction;

public interface ObjectConstructor {
    Object construct();
}
