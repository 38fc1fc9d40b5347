package unnamed;

import java.io.IOException;

import okhttp3.EventListener;

/**
 * A call in flight as its exchange's body sources see it (OkHttp's RealCall): its event listener,
 * and which of the request and response bodies are still open. When both are done the call no
 * longer holds its exchange.
 */
public final class ActiveCall {
    public final EventListener eventListener;
    public BodyExchange exchange;
    public boolean requestBodyOpen;
    public boolean responseBodyOpen;

    public ActiveCall(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Records that the request and/or response body of {@code exchange} is done, and hands back
     * {@code e} (the failure that ended it, or null). Calls for another exchange change nothing.
     */
    public IOException messageDone(BodyExchange exchange, boolean requestDone, boolean responseDone, IOException e) {
        // Compared by identity before taking the lock. A notice for another exchange leaves this
        // call's flags alone.
        if (exchange != this.exchange) {
            return e;
        }
        synchronized (this) {
            // Flags change only when a reported body was still open, so a repeated notice changes
            // nothing.
            if ((requestDone && this.requestBodyOpen) || (responseDone && this.responseBodyOpen)) {
                if (requestDone) {
                    this.requestBodyOpen = false;
                }
                if (responseDone) {
                    this.responseBodyOpen = false;
                }
                // With both bodies done, the call lets go of its exchange, and later notices for
                // it return early.
                if (!this.requestBodyOpen && !this.responseBodyOpen) {
                    this.exchange = null;
                }
            }
        }
        return e;
    }
}
