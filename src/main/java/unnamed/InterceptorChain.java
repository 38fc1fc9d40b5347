package unnamed;

public final class InterceptorChain {
    public final Interceptor[] interceptors;

    public InterceptorChain(Interceptor... interceptorArr) {
        this.interceptors = interceptorArr;
    }
}
