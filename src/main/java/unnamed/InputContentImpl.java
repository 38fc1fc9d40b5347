package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * androidx InputContentInfoCompat.InputContentInfoCompatImpl look-alike: the content an input
 * method commits (URI, description, optional link), the platform object it wraps, and the
 * temporary read permission the editor may ask for.
 */
public interface InputContentImpl {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    /**
     * unwrap returns the wrapped platform object; InputContentHolder's wrapper returns the
     * InputContentInfo itself.
     */
    Object unwrap();

    void requestPermission();
}
