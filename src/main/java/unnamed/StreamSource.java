/*
 * Function3 narrowed to a three-argument invoke returning Object.
 */
package unnamed;

public interface StreamSource extends Function3 {
    Object invoke(Object obj, Object obj2, Object obj3);
}
