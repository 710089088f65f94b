/*
 * Scans Throwable's public methods once, when the class is initialized, for an addSuppressed that
 * takes exactly one Throwable. It stores the match, or null when there is none, in
 * addSuppressedMethod for SuppressionAdder to invoke.
 */
package app.exceptions;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressionMethodHolder {

    public static final Method addSuppressedMethod;

    static {
        Method[] throwableMethods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
        int length = throwableMethods.length;
        int getterIndex = 0;
        int index = 0;
        Method method;
        while (true) {
            // method is reset to null on every pass, so when the loop runs off the end without a
            // match the field gets null, not the last method examined.
            method = null;
            if (index >= length) {
                break;
            }
            method = throwableMethods[index];
            boolean matches;
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                // Overloads with any other parameter count give a null cls, which never equals
                // Throwable.class.
                Class<?> cls = parameterTypes.length == 1 ? parameterTypes[0] : null;
                matches = Intrinsics.areEqual(cls, Throwable.class);
            } else {
                matches = false;
            }
            if (matches) {
                break;
            }
            index++;
        }
        addSuppressedMethod = method;

        // Looks for getSuppressed as well; the result is not kept.
        int count = throwableMethods.length;
        while (getterIndex < count
                && !Intrinsics.areEqual(throwableMethods[getterIndex].getName(), "getSuppressed")) {
            getterIndex++;
        }
    }
}
