// Stand-in for Play services' OnSuccessListener (obfuscated name t3.d_2): told the result of a task that succeeded.
package t3;

public interface d_2 {
    void b(Object result);
}
