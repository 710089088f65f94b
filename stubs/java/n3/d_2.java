// Stand-in for Play services' LocationServices (obfuscated name n3.d_2): holds the location API token.
package n3;

public final class d_2 {
    public static final u2.e_2 a = new u2.e_2("LocationServices.API");
}
