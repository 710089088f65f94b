// Stand-in for androidx.collection.ArraySet: a java.util.HashSet.
package androidx.collection;

public class ArraySet extends java.util.HashSet {
}
