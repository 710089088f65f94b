// Stand-in for the JSON library's default constructors (Gson ObjectConstructor): 0 LinkedHashMap, 1 LinkedHashSet, otherwise ConcurrentSkipListMap.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentSkipListMap;

import com.google.gson.internal.ObjectConstructor;

public final class oh1 implements ObjectConstructor {
    public final int kind;

    public oh1(int kind) {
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
