package unnamed;

/**
 * The buffered input side of a connection's socket that an HTTP/1 exchange reads response
 * bodies from (OkHttp's BufferedSocket source).
 */
public final class BufferedSocket {
    public final RealBufferedSource input;

    /**
     * Stores the source it is given; response bodies read from this one object.
     */
    public BufferedSocket(RealBufferedSource input) {
        this.input = input;
    }
}
