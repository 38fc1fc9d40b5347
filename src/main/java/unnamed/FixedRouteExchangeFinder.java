/*
 * A CallHandle for a connection already made on one known Route. request returns that route and
 * isExecuted reports true. copy, cancel, timeout and execute each throw IllegalStateException, so
 * callers can only read the route.
 */
package unnamed;

import java.util.Objects;

import okhttp3.Route;

public final class FixedRouteExchangeFinder implements CallHandle {
    public final Route route;

    public FixedRouteExchangeFinder(Route route) {
        // A null route throws NullPointerException here.
        Objects.requireNonNull(route);
        this.route = route;
    }

    @Override
    public final boolean isExecuted() {
        return true;
    }

    @Override
    public final CallHandle copy() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final ConnectOutcome timeout() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final Route request() {
        return this.route;
    }

    @Override
    public final ConnectOutcome execute() {
        throw new IllegalStateException("already connected");
    }
}
