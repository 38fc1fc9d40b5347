/*
 * Abstract subclass of AbstractRequest that declares no members of its own.
 */
package unnamed;

public abstract class BaseSession extends AbstractRequest {
}
