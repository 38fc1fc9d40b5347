package unnamed;

/** Kotlin Function3 with its type arguments fixed. */
public interface Function3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
