// Stand-in for androidx.collection.ArrayMap: a java.util.HashMap.
package androidx.collection;

public class ArrayMap extends java.util.HashMap {
}
