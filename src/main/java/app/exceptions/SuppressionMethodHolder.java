package app.exceptions;

import java.lang.reflect.Method;

import checks.CameraUpdates;

/**
 * Finds Throwable.addSuppressed(Throwable) once, at class load. The field stays null when no
 * method matches.
 */
public abstract class SuppressionMethodHolder {

    public static final Method addSuppressedMethod;

    static {
        Method[] throwableMethods = Throwable.class.getMethods();
        CameraUpdates.checkNotNullValue(throwableMethods, "throwableMethods");
        int length = throwableMethods.length;
        int getterIndex = 0;
        int index = 0;
        Method method;
        // method is reset to null on each pass so an exhausted scan leaves null. A match needs the
        // exact name and exactly one parameter of type Throwable.
        while (true) {
            method = null;
            if (index >= length) {
                break;
            }
            method = throwableMethods[index];
            boolean matches;
            if (CameraUpdates.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                CameraUpdates.checkNotNullValue(parameterTypes, "it.parameterTypes");
                Class<?> cls = parameterTypes.length == 1 ? parameterTypes[0] : null;
                matches = CameraUpdates.areEqual(cls, Throwable.class);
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
                && !CameraUpdates.areEqual(throwableMethods[getterIndex].getName(), "getSuppressed")) {
            getterIndex++;
        }
    }
}
