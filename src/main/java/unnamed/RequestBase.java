package unnamed;

/**
 * Root of the androidx core WindowInsetsCompat.Impl chain copy (AbstractRequest, BaseSession): the
 * type the chain is held under; it declares no members.
 */
public abstract class RequestBase {
}
