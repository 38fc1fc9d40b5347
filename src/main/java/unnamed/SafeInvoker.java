package unnamed;

import kotlin.Unit;

public final class SafeInvoker implements TriFunction {
    public static final SafeInvoker INSTANCE;

    static {
        INSTANCE = new SafeInvoker();
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final Throwable t = (Throwable) o;
        final ResponseHandle response = (ResponseHandle) o2;
        final ExecutionContext context = (ExecutionContext) o3;
        try {
            Closer.close(response);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final Exception ex) {}
        return Unit.INSTANCE;
    }
}
