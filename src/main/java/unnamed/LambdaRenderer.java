package unnamed;

/**
 * Kotlin Reflection.renderLambdaToString look-alike: a lambda prints as the function type it implements, e.g.
 * "(kotlin.coroutines.Continuation<?>) -> java.lang.Object" style, with the "kotlin.jvm.functions." prefix cut.
 */
public final class LambdaRenderer {
    public static final LambdaRenderer INSTANCE = new LambdaRenderer();

    private LambdaRenderer() {
    }

    /** Renders the lambda's first generic interface, as kotlin's ReflectionFactory does. */
    public static String render(Object lambda) {
        java.lang.reflect.Type[] interfaces = lambda.getClass().getGenericInterfaces();
        // A class without interfaces prints its class name. Only the first interface is used, so
        // kotlin.jvm.functions.Function1<…> becomes Function1<…>.
        String result = interfaces.length > 0 ? interfaces[0].toString() : lambda.getClass().getName();
        return result.startsWith("kotlin.jvm.functions.") ? result.substring("kotlin.jvm.functions.".length()) : result;
    }
}
