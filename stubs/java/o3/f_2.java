// Stand-in for Google Maps' OnPolylineClickListener (obfuscated name o3.f_2).
package o3;

public interface f_2 {
    void n(q3.m_2 polyline);
}
