package unnamed;

/**
 * emoji2 EmojiCompat.MetadataRepoLoaderCallback look-alike: told once whether the emoji metadata
 * loaded ({@link #onLoaded}) or failed ({@link #onFailed}).
 */
public abstract class StateGuard {
    /**
     * Receives the loaded repository; onFailed is the other outcome.
     */
    public abstract void onLoaded(EmojiMetadataRepo metadataRepo);

    /**
     * Receives the cause of the failed load.
     */
    public abstract void onFailed(Throwable throwable);
}
