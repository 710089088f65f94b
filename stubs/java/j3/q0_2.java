// Stand-in for a consent SDK component provider (compile-only).
package j3;

public interface q0_2 {
    Object b();
}
