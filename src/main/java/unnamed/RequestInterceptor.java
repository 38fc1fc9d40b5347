package unnamed;

/** OkHttp Interceptor look-alike written against the Java request and response look-alikes. */
public interface RequestInterceptor {
    /**
     * Returns the response for the chain's request.
     */
    HttpResponse intercept(InterceptorChain chain);
}
