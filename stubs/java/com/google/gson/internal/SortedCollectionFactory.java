// Stand-in for Gson's default-implementation object constructors: 0 TreeMap, 1 TreeSet, otherwise ArrayList.
package com.google.gson.internal;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;

public class SortedCollectionFactory implements ObjectConstructor {
    public final int kind;

    public SortedCollectionFactory(int kind) {
        this.kind = kind;
    }

    public Object construct() {
        switch (kind) {
            case 0:
                return new TreeMap();
            case 1:
                return new TreeSet();
            default:
                return new ArrayList();
        }
    }
}
