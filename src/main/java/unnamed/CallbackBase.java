package unnamed;

/**
 * emoji2 EmojiCompat.MetadataRepoLoaderCallback look-alike: told once when the emoji metadata has
 * loaded, or that loading failed.
 */
public abstract class CallbackBase {
    public abstract void onConnected(EmojiMetadataRepo repo);

    public abstract void onError(Throwable t);
}
