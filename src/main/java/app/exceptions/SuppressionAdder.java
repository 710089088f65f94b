/*
 * Attaches one throwable to another as suppressed by invoking the Throwable.addSuppressed method
 * found by SuppressionMethodHolder, and does nothing when none was found. A null argument fails
 * the Kotlin checks, and every failure is rethrown unchecked.
 */
package app.exceptions;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class SuppressionAdder {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = SuppressionMethodHolder.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable leaves unchanged; the return type
        // only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
