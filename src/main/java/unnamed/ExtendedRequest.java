package unnamed;

/**
 * Adds nothing to BaseRequest. Both constructors only delegate to it.
 */
public class ExtendedRequest extends BaseRequest {
    public ExtendedRequest() {
        super();
    }

    public ExtendedRequest(RequestConfig config) {
        super(config);
    }
}
