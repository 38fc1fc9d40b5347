/*
 * Subclass of OkHttp's AndroidSocketAdapter that only passes the socket class to its constructor.
 */
package unnamed;

public final class LegacyReflectedMethod extends okhttp3.internal.platform.android.AndroidSocketAdapter {
    public LegacyReflectedMethod(Class<? super javax.net.ssl.SSLSocket> clazz) throws NoSuchMethodException {
        super(clazz);
    }
}
