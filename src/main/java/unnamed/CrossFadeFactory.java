package unnamed;

/**
 * Crossfades successful images except those served from the memory cache, which appear instantly.
 */
public final class CrossFadeFactory implements TransitionProvider {
    public final int durationMillis;

    public CrossFadeFactory(int i) {
        this.durationMillis = i;
        // Zero or negative durations are rejected at construction.
        if (i <= 0) {
            CoroutineErrors.throwIllegalArgument("durationMillis must be > 0.");
            throw null;
        }
    }

    @Override // unnamed.TransitionProvider
    public final ImageTransition create(TransitionTarget target, ImageResult result) {
        if (!(result instanceof SuccessImageResult)) {
            return new NoTransition(target, result);
        }
        if (((SuccessImageResult) result).dataSource == ImageDataSource.MEMORY_CACHE) {
            return new NoTransition(target, result);
        }
        return new CrossfadeTransition(target, result, this.durationMillis);
    }
}
