package unnamed;

/** Kotlin Function2 with its type arguments fixed, so that Java blocks can also be SuspendLambdas. */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
