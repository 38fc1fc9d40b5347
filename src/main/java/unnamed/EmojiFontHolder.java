package unnamed;

/**
 * emoji2 FontRequestEmojiCompatConfig look-alike: the config of the downloadable emoji font, whose
 * loader fetches the font from the provider.
 */
public final class EmojiFontHolder {
    /**
     * Final, so one config always fetches with the same loader.
     */
    public final EmojiFontLoader loader;

    public EmojiFontHolder(EmojiFontLoader loader) {
        this.loader = loader;
    }
}
