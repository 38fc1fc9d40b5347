/*
 * Shared three-argument function that closes the given response and returns Unit; the throwable
 * and context arguments are only cast.
 */
package unnamed;

import kotlin.Unit;

public final class SafeInvoker implements Function3 {
    public static final SafeInvoker INSTANCE;

    static {
        INSTANCE = new SafeInvoker();
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final Throwable t = (Throwable) o;
        final okhttp3.Response response = (okhttp3.Response) o2;
        final kotlin.coroutines.CoroutineContext context = (kotlin.coroutines.CoroutineContext) o3;
        try {
            // Runtime exceptions from closing propagate, while checked ones are dropped.
            okhttp3.internal.Util.closeQuietly(response);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final Exception ex) {}
        return Unit.INSTANCE;
    }
}
