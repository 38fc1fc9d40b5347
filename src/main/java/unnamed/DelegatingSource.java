package unnamed;

import java.io.IOException;

import okio.Timeout;

/**
 * Okio's ForwardingSource for the copy's {@link Source}: hands reads, the timeout and close on
 * to {@link #delegate}; subclasses override what they watch.
 */
public abstract class DelegatingSource implements Source {
    /**
     * Every call a subclass does not override goes here, and closing this source closes the
     * delegate too.
     */
    public final Source delegate;

    public DelegatingSource(Source delegate) {
        this.delegate = delegate;
    }

    @Override
    public long read(long byteCount, Buffer sink) {
        return this.delegate.read(byteCount, sink);
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public String toString() {
        // Uses the concrete subclass's simple name, so nested wrappers print as A(B(c)).
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }
}
