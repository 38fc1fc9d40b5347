package unnamed;

/** emoji2 EmojiCompat.SpanFactory look-alike: makes the span that draws one emoji. */
public class EmojiSpanFactory {
    /**
     * Not final: override to supply another span. Each call makes a new span.
     */
    public EmojiSpan createSpan(Rasterizer rasterizer) {
        return new EmojiSpan(rasterizer);
    }
}
