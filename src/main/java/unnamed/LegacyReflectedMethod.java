package unnamed;

/**
 * Adds nothing beyond the constructor, which passes the class on to ReflectedMethod.
 */
public final class LegacyReflectedMethod extends ReflectedMethod {
    public LegacyReflectedMethod(Class<?> clazz) throws NoSuchMethodException {
        super(clazz);
    }
}
