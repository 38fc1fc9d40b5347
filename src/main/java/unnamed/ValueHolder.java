package unnamed;

/** A mutable cell (Kotlin Ref.ObjectRef): a value a lambda sets and its caller reads. */
public final class ValueHolder {
    /**
     * Not synchronized or volatile, and null until the lambda sets it.
     */
    public Object value;
}
