// Stand-in for Gson's fallback object constructor for classes without a no-arg constructor (its unsafe allocation): none is available here, so it throws.
package com.google.gson.internal;

import java.lang.reflect.Type;

public class UnsafeAllocatorConstructor implements ObjectConstructor {
    public final Type type;

    public UnsafeAllocatorConstructor(Object owner, Class rawType, Type type) {
        this.type = type;
    }

    public Object construct() {
        // Always throws here, while Gson's fallback allocates the instance without running any
        // constructor when unsafe allocation is available.
        throw new RuntimeException("Unable to create an instance of " + type + ": it has no no-args constructor");
    }
}
