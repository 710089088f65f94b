// Stand-in for collection.ArraySetCompat (androidx.collection.ArraySet): a java.util.HashSet.
package collection;

public class ArraySetCompat extends java.util.HashSet {
}
