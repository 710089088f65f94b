// Stand-in for Google Maps' OnInfoWindowLongClickListener (obfuscated name o3.b_2).
package o3;

public interface b_2 {
    void a(q3.h_2 marker);
}
