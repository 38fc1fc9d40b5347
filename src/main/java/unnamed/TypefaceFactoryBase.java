package unnamed;

import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * AndroidX TypefaceCompatApi26Impl look-alike: looks up the hidden android.graphics.FontFamily class
 * and the Typeface factory method once, and leaves both null when the platform lacks them.
 */
public abstract class TypefaceFactoryBase {
    public final Class familyClass;
    public final Method createMethod;

    public TypefaceFactoryBase() {
        Class family;
        Method create;
        try {
            // FontFamily is a hidden platform class, so it can only be reached by name, and that
            // lookup can fail.
            family = Class.forName("android.graphics.FontFamily");
            create = findCreateMethod(family);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // The failure is logged rather than thrown, so construction still succeeds.
            Log.e("TypefaceCompatApi26Impl", "Unable to collect necessary methods for class " + e.getClass().getName(), e);
            // Both fields are cleared together: a missing method also drops the class, so one null
            // check covers both.
            family = null;
            create = null;
        }
        this.familyClass = family;
        this.createMethod = create;
    }

    /** The Typeface method that builds a typeface from an array of families. */
    public abstract Method findCreateMethod(Class family) throws NoSuchMethodException;

    /** Builds a Typeface from one FontFamily instance through createMethod. */
    public abstract Typeface createTypeface(Object family);
}
