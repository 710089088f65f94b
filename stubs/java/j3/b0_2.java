// Stand-in for the consent SDK's main-thread check under its other name.
package j3;

public final class b0_2 {
    public static void a() {
        MainThread.check();
    }
}
