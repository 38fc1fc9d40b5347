package unnamed;

/**
 * One line of a stream list in the form "name|url|backup url" (StringMapper kind 27): the name
 * shown (title), the stream address and an optional second address, null when the line has none.
 */
public final class StreamLink {
    public final String title;
    public final String url;
    public final String backupUrl;

    public StreamLink(String title, String url, String backupUrl) {
        this.title = title;
        this.url = url;
        this.backupUrl = backupUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StreamLink)) {
            return false;
        }
        StreamLink link = (StreamLink) other;
        // title and url must not be null here; only backupUrl may be null.
        return title.equals(link.title) && url.equals(link.url) && java.util.Objects.equals(backupUrl, link.backupUrl);
    }

    @Override
    public int hashCode() {
        // This hashes the same three fields equals compares. A null backupUrl is accepted.
        return java.util.Objects.hash(title, url, backupUrl);
    }

    @Override
    public String toString() {
        return "StreamLink(title=" + title + ", url=" + url + ", backupUrl=" + backupUrl + ")";
    }
}
