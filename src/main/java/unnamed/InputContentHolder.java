package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * androidx InputContentInfoCompat look-alike with its implementation as a public field: on API 25
 * and later it wraps the platform InputContentInfo.
 */
public final class InputContentHolder {
    /**
     * Every call on the holder goes through this field; the wrapping constructor fills it with a
     * forwarder to the platform object.
     */
    public final InputContentImpl impl;

    public InputContentHolder(InputContentImpl impl) {
        this.impl = impl;
    }

    /** Wraps the platform object (API 25+), as InputContentInfoCompat.wrap does. */
    public InputContentHolder(final InputContentInfo info) {
        // Each method forwards to the platform object when called. unwrap hands back that same
        // InputContentInfo, so callers can pass it to platform APIs.
        this(new InputContentImpl() {
            @Override
            public Uri getContentUri() {
                return info.getContentUri();
            }

            @Override
            public ClipDescription getDescription() {
                return info.getDescription();
            }

            @Override
            public Uri getLinkUri() {
                return info.getLinkUri();
            }

            @Override
            public Object unwrap() {
                return info;
            }

            @Override
            public void requestPermission() {
                info.requestPermission();
            }
        });
    }
}
