// Stand-in for Google Maps' OnInfoWindowClickListener (obfuscated name o3.a_2).
package o3;

public interface a_2 {
    void g(q3.h_2 marker);
}
