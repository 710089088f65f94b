// Stand-in for Play services' Api token (obfuscated name u2.e_2): names one Play services API.
package u2;

public final class e_2 {
    public final String name;

    public e_2(String name) {
        this.name = name;
    }
}
