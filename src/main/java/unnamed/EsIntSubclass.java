/*
 * Kotlin lambda base whose only behaviour is passing arity n to Lambda.
 */
package unnamed;

public final class EsIntSubclass extends kotlin.jvm.internal.Lambda {
    public EsIntSubclass(final int n) {
        super(n);
    }
}
