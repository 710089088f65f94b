// Stand-in for o.h_2 (an outlined string helper): two-part concatenation beside util.UrlBuilder's.
package o;

public class h_2 extends util.UrlBuilder {
    public static String b(String a, String b) {
        return a + b;
    }
}
