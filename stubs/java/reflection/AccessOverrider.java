// Stand-in for reflection.AccessOverrider (Gson ReflectionAccessor): opens a constructor with setAccessible.
package reflection;

import java.lang.reflect.AccessibleObject;

public class AccessOverrider {
    public static final AccessOverrider DEFAULT = new AccessOverrider();

    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
