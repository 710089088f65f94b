// Stand-in for Play services' Preconditions (obfuscated name j3.y_2); hands on to com.google.android.gms.common.internal.Preconditions.
package j3;

public final class y_2 {
    /** checkNotNull. */
    public static <T> T k(T reference, Object message) {
        return com.google.android.gms.common.internal.Preconditions.checkNotNull(reference, message);
    }
}
