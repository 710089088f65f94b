// Stand-in for the consent SDK's form loader call (compile-only: no job calls it).
package j3;

public interface k_2 {
    void b(l_2 request, Object listener);
}
