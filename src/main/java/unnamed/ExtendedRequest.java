/*
 * Subclass of BaseRequest that adds no behaviour; both constructors forward unchanged.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class ExtendedRequest extends BaseRequest {
    public ExtendedRequest() {
        super();
    }

    public ExtendedRequest(WindowInsetsCompat config) {
        super(config);
    }
}
