/*
 * Holds a reflective handle to Throwable.addSuppressed(Throwable), resolved once in the static
 * initializer by scanning Throwable's public methods, or null when no such method is found.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSuppressionHelper {
    // Throwable.addSuppressed(Throwable) looked up by reflection, or null when it is missing
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        int suppressedIndex = 0;
        int methodIndex = 0;
        Method method;
        // Scans in order and stops at the first method named addSuppressed whose single parameter
        // type is exactly Throwable; a same-named method with another signature is passed over.
        while (true) {
            // Reset on every pass, so running off the end of the array leaves method null, and
            // that null is what gets stored.
            method = null;
            Object parameter = null;
            if (methodIndex >= methods.length) {
                break;
            }
            method = methods[methodIndex];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 1) {
                    parameter = parameterTypes[0];
                }
                if (Intrinsics.areEqual(parameter, Throwable.class)) {
                    parameter = method;
                    break;
                }
            }
            methodIndex++;
        }
        addSuppressedMethod = method;
        int suppressedLength = methods.length;
        for (; suppressedIndex < suppressedLength && !Intrinsics.areEqual(methods[suppressedIndex].getName(), "getSuppressed"); suppressedIndex++) {}
    }
}
