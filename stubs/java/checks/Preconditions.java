// Stand-in for checks.Preconditions (Preconditions under another name): hands on to com.google.android.gms.common.internal.Preconditions.
package checks;

public class Preconditions extends com.google.android.gms.common.internal.Preconditions {
    /** Note the order: message first, then the condition. */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
