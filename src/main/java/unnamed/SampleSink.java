package unnamed;

/**
 * media3 ReorderingSeiMessageQueue.SeiConsumer look-alike: receives one SEI message payload with
 * its presentation time in microseconds.
 */
public interface SampleSink {
    /**
     * The time is in microseconds; seiBuffer holds one SEI message payload.
     */
    void writeSample(long presentationTimeUs, ParsableBytes seiBuffer);
}
