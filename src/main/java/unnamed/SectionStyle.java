package unnamed;

/** How a block of search results draws its cards; LARGO is the wide style (history, channels). */
public enum SectionStyle {
    /**
     * The only value. A block with no style holds null, not another constant.
     */
    LARGO,
}
