// Stand-in for collection.ArrayMapCompat (androidx.collection.ArrayMap): a java.util.HashMap.
package collection;

public class ArrayMapCompat extends java.util.HashMap {
}
