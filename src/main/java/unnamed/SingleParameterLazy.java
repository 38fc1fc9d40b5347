package unnamed;

/**
 * Coil's SingleParameterLazy as the network fetcher factory uses it: a value made once from one
 * argument. {@link #value} holds {@link TrackMenu#UNSET} until the first read, which runs the
 * {@link #initializer} (a function of that argument) under this holder's lock and then drops it.
 */
public final class SingleParameterLazy {
    public volatile Object initializer;
    public volatile Object value;
}
