package unnamed;

/** ResultCallback (a Function1) under the name its implementers use; they override apply. */
public interface Mapper extends ResultCallback {
}
