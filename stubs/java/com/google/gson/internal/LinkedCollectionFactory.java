// Stand-in for Gson's default-implementation object constructors: 0 LinkedHashMap, 1 LinkedHashSet, otherwise ConcurrentSkipListMap.
package com.google.gson.internal;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentSkipListMap;

public final class LinkedCollectionFactory implements ObjectConstructor {
    public final int kind;

    public LinkedCollectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 0:
                return new LinkedHashMap();
            case 1:
                return new LinkedHashSet();
            default:
                return new ConcurrentSkipListMap();
        }
    }
}
