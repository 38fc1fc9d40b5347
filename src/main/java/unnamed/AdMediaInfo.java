package unnamed;

/**
 * IMA SDK AdMediaInfo look-alike: identifies one ad media item the ad player is asked to play;
 * callbacks about that ad carry it.
 */
public final class AdMediaInfo {
    public final String url;

    /**
     * url is kept as given and is the only field.
     */
    public AdMediaInfo(String url) {
        this.url = url;
    }
}
