// Stand-in for collections.CollectionFactory (Gson default constructors): 0 ConcurrentHashMap, 1 LinkedHashMap, otherwise ArrayDeque.
package collections;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class CollectionFactory implements com.google.gson.internal.ObjectConstructor {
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
