package unnamed;

/**
 * The kind of a marked stretch of an episode. PlayerTicker labels the skip button by ordinal
 * (1: recap, 3: preview, others: opening) and never offers the credits; the credits start is
 * where the "next episode" prompt appears.
 */
public enum SegmentType {
    /**
     * Keep this order: PlayerTicker picks the skip label by ordinal, so reordering changes the
     * labels.
     */
    ABERTURA,
    RESUMO,
    CREDITOS,
    PREVIA
}
