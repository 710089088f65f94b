// Stand-in for Google Maps' PatternItem (obfuscated name q3.b_2): a dash/gap/dot item of a line pattern; the files make some and use none.
package q3;

public class b_2 {
    public b_2(int type) {
    }
}
