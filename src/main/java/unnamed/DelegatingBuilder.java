/*
 * Builds a compat content-info object by passing the link URI and extras to a platform builder
 * made from the clip and source, then wrapping what that builder builds.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import androidx.core.view.ContentInfoCompat;

/**
 * androidx ContentInfoCompat.BuilderCompat31Impl look-alike (API 31+): every call goes to the
 * platform ContentInfo.Builder it wraps ({@link #delegate}).
 */
public final class DelegatingBuilder implements ContentInfoBuilder {
    /**
     * Always a ContentInfo.Builder, since only the constructor sets this final field, so the cast
     * in each method cannot fail.
     */
    public final Object delegate;

    public DelegatingBuilder(ClipData clip, int source) {
        this.delegate = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) delegate).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) delegate).setExtras(extras);
    }

    @Override
    public ContentInfoCompat build() {
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) delegate).build());
    }
}
