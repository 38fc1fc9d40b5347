/*
 * Builds a Typeface from one font family by calling Typeface's createFromFamiliesWithDefault
 * through reflection. findCreateMethod looks the method up with parameters of an array of the
 * family class, a String and two ints, and makes it accessible. createTypeface wraps the single
 * family in a one-element array of that class and invokes the method statically, with sans-serif
 * as the fallback name and -1 for both int parameters.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceFactory extends TypefaceFactoryBase {
    @Override
    public final Typeface createTypeface(Object families) {
        Integer defaultValue = -1;
        try {
            Object familyArray = Array.newInstance(this.familyClass, 1);
            Array.set(familyArray, 0, families);
            return (Typeface) createMethod.invoke(null, familyArray, "sans-serif", defaultValue, defaultValue);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method findCreateMethod(Class family) throws NoSuchMethodException {
        Class<Typeface> typefaceClass = Typeface.class;
        Class arrayClass = Array.newInstance(family, 1).getClass();
        Class[] parameterTypes = new Class[4];
        parameterTypes[0] = arrayClass;
        parameterTypes[1] = String.class;
        // The last two parameters are primitive int, so the lookup matches int and not Integer;
        // invoke unboxes the -1 values passed later.
        parameterTypes[3] = parameterTypes[2] = int.class;
        Method method = typefaceClass.getDeclaredMethod("createFromFamiliesWithDefault", parameterTypes);
        method.setAccessible(true);
        return method;
    }
}
