package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;

/** OkHttp {@code StreamResetException}: the stream was reset, by the peer or locally, with errorCode. */
public final class StreamFailure extends IOException {
    public final ErrorCode errorCode;

    public StreamFailure(ErrorCode errorCode) {
        // The message ends with the error code's name, such as "stream was reset: CANCEL".
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
