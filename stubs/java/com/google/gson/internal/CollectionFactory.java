// Stand-in for Gson's default-implementation object constructors: 0 ConcurrentHashMap, 1 LinkedHashMap, otherwise ArrayDeque.
package com.google.gson.internal;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class CollectionFactory implements ObjectConstructor {
    public final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    public Object construct() {
        switch (kind) {
            case 0:
                return new ConcurrentHashMap();
            case 1:
                return new LinkedHashMap();
            default:
                return new ArrayDeque();
        }
    }
}
