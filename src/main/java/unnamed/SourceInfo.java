package unnamed;

import java.util.Objects;

/**
 * One playable source of a live channel (a line of the channel list, see ChannelListParser): the stream url, an
 * optional label and quality shown in the source dialog, the HTTP referer and user agent the stream needs, and the
 * ClearKey key id and key when the stream is encrypted. Fields a list line leaves empty are null.
 */
public final class SourceInfo {
    public final String url;
    public final String label;
    public final String quality;
    public final String referer;
    public final String userAgent;
    public final String keyId;
    public final String key;

    public SourceInfo(String url, String label, String quality, String referer, String userAgent, String keyId, String key) {
        url.getClass();
        this.url = url;
        this.label = label;
        this.quality = quality;
        this.referer = referer;
        this.userAgent = userAgent;
        this.keyId = keyId;
        this.key = key;
    }

    /** A bare url, as radio stations are played: no label, quality, headers or key. */
    public SourceInfo(String url) {
        this(url, null, null, null, null, null, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SourceInfo)) {
            return false;
        }
        SourceInfo source = (SourceInfo) other;
        return this.url.equals(source.url) && Objects.equals(this.label, source.label) && Objects.equals(this.quality, source.quality)
                && Objects.equals(this.referer, source.referer) && Objects.equals(this.userAgent, source.userAgent)
                && Objects.equals(this.keyId, source.keyId) && Objects.equals(this.key, source.key);
    }

    @Override
    public final int hashCode() {
        int result = this.url.hashCode();
        result = result * 31 + Objects.hashCode(this.label);
        result = result * 31 + Objects.hashCode(this.quality);
        result = result * 31 + Objects.hashCode(this.referer);
        result = result * 31 + Objects.hashCode(this.userAgent);
        result = result * 31 + Objects.hashCode(this.keyId);
        return result * 31 + Objects.hashCode(this.key);
    }

    @Override
    public final String toString() {
        return "SourceInfo(url=" + this.url + ", label=" + this.label + ", quality=" + this.quality + ", referer=" + this.referer
                + ", userAgent=" + this.userAgent + ", keyId=" + this.keyId + ", key=" + this.key + ")";
    }
}
