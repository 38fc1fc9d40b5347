/*
 * Processing stage that posts its open, enable and close work to the executor as QueuedSampleTask
 * modes 0, 1 and 2. reset runs inline: it empties the queue, zeroes the count, releases any
 * transfer info and then resets the base stage.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public final class QueuedSampleSource extends ProcessingStage {
    public FrameFormat format;
    public TransferInfo transferInfo;
    public int sampleCount;
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue<>();

    public QueuedSampleSource(StageContext context, StageConfig config) {
        super(config);
    }

    @Override
    public final void enable() {
        executor.post(new QueuedSampleTask(this, (byte) 1), true);
    }

    @Override
    public final void reset() throws ProcessingException {
        this.queue.clear();
        this.sampleCount = 0;
        TransferInfo transferInfo = this.transferInfo;
        // A release failure is rethrown as ProcessingException with the unset time, leaving
        // transferInfo set. On success it is nulled, so a second reset does not release it again.
        if (transferInfo != null) {
            try {
                transferInfo.release();
            } catch (TransferException e) {
                throw ProcessingException.from(e, -9223372036854775807L);
            }
            this.transferInfo = null;
        }
        super.reset();
    }

    @Override
    public final void close() {
        executor.post(new QueuedSampleTask(this, (byte) 2), true);
    }

    @Override
    public final void setFormat(FrameFormat format) {
        // A new format restarts the sample count at zero.
        this.sampleCount = 0;
        this.format = format;
    }

    @Override
    public final void open() {
        executor.post(new QueuedSampleTask(this, (byte) 0), true);
    }
}
