/*
 * ReadError subclass for an IOException cause; all three arguments pass unchanged to ReadError.
 */
package unnamed;

import java.io.IOException;

public final class DataSourceIOException extends ReadError {
    public DataSourceIOException(String str, IOException iOException, int i) {
        super(str, iOException, i);
    }
}
