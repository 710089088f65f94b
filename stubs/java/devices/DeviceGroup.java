// Stand-in for devices.DeviceGroup (Gson's fallback constructor for classes without a no-arg constructor): none is available here, so it throws.
package devices;

import java.lang.reflect.Type;

public class DeviceGroup implements com.google.gson.internal.ObjectConstructor {
    public final Type type;

    public DeviceGroup(Object owner, Class rawType, Type type) {
        this.type = type;
    }

    public Object construct() {
        throw new RuntimeException("Unable to create an instance of " + type + ": it has no no-args constructor");
    }
}
