// Stand-in for Gson's ReflectionAccessor: opens a constructor with setAccessible.
package com.google.gson.internal.reflect;

import java.lang.reflect.AccessibleObject;

public class ReflectionAccessor {
    private static final ReflectionAccessor instance = new ReflectionAccessor();

    public static ReflectionAccessor getInstance() {
        return instance;
    }

    public void makeAccessible(AccessibleObject object) {
        // Always calls setAccessible directly, while Gson's accessor on Java 9 and later tries
        // Unsafe first.
        object.setAccessible(true);
    }
}
