package unnamed;

/**
 * Root of the empty abstract chain AbstractRequest and BaseSession (an androidx core copy that
 * nothing in the app uses or extends further): the type the chain is held under; it declares no
 * members.
 */
public abstract class RequestBase {
}
