/*
 * Kotlin function type that also reports a count through getCount.
 */
package unnamed;

public interface SizedSource extends kotlin.Function {
    int getCount();
}
