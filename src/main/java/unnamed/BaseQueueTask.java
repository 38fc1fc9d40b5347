/*
 * Declares an abstract subclass of qq1 that adds no members.
 */
package unnamed;

public abstract class BaseQueueTask extends qq1 {
}
