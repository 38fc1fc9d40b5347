package unnamed;

/**
 * emoji2 EmojiCompat.CompatInternal19 look-alike: once the metadata has loaded it holds the repo
 * and the emoji processor built on it, for its EmojiCompat (manager).
 */
public final class EmojiCompatInternal {
    public final EmojiManager manager;
    /**
     * Both stay null until the metadata has loaded, so check them before use.
     */
    public EmojiMetadataRepo metadataRepo;
    public EmojiProcessor processor;

    public EmojiCompatInternal(EmojiManager manager) {
        this.manager = manager;
    }
}
