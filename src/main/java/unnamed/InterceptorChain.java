/*
 * Bridges RequestInterceptor implementations into OkHttp: Adapter wraps each intercept call in a
 * fresh InterceptorChain holding the live OkHttp chain and the request as a PlaylistRequest, and
 * proceed sends a request onward through that chain and wraps the reply.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Interceptor;

public final class InterceptorChain {
    public final Interceptor[] interceptors;
    public PlaylistRequest request;
    private Interceptor.Chain chain;

    public InterceptorChain(Interceptor... interceptorArr) {
        this.interceptors = interceptorArr;
    }

    /** Hands the request on to the rest of the real chain. */
    public HttpResponse proceed(PlaylistRequest request) {
        try {
            // Relies on chain having been set by Adapter; an IOException goes through
            // HttpClient.rethrow.
            return new HttpResponse(chain.proceed(request.real));
        } catch (IOException e) {
            throw HttpClient.rethrow(e);
        }
    }

    /** Runs a RequestInterceptor as a real OkHttp interceptor. */
    static final class Adapter implements Interceptor {
        private final RequestInterceptor interceptor;

        Adapter(RequestInterceptor interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            InterceptorChain wrapped = new InterceptorChain();
            wrapped.chain = chain;
            wrapped.request = new PlaylistRequest(chain.request());
            return interceptor.intercept(wrapped).real;
        }
    }
}
