// Stand-in for Kotlin's Intrinsics (kotlin.jvm.internal.Intrinsics): null checks and null-safe equality.
package kotlin.jvm.internal;

import java.util.Objects;

public class Intrinsics {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // The message names only the parameter, while Kotlin's also names the calling class
            // and method.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
