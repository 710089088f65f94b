// Stand-in for Play services' Api token (obfuscated name u2.e_2): the token of one Play services API (nothing reads its name).
package u2;

public final class e_2 {
    public e_2(String name) {
    }
}
