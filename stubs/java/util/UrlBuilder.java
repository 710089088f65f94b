// Stand-in for util.UrlBuilder: string concatenation and list access helpers.
package util;

import java.util.List;

public class UrlBuilder {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** The k-th element counted from the end: elementAt(list, 1) is the last one. */
    public static Object elementAt(List<?> list, int k) {
        return list.get(list.size() - k);
    }
}
