// Stand-in for util.UrlBuilder (outlined string helpers): two- and three-part concatenation and list access.
package util;

import java.util.List;

public class UrlBuilder {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** The k-th element counted from the end: elementAt(list, 1) is the last one. */
    public static Object elementAt(List<?> list, int k) {
        return list.get(list.size() - k);
    }
}
