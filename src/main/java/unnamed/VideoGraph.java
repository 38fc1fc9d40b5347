/*
 * Single-input video graph. initialize builds one pipeline from the factory with a listener that
 * points back to this graph, then applies any surface info already set. queueTimestamp posts a
 * timestamp to that pipeline's handler.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.Effect;
import androidx.media3.common.SurfaceInfo;
import androidx.media3.common.VideoFrameProcessingException;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class VideoGraph {
    public boolean inputEnded;
    public VideoPipeline pipeline;
    /**
     * -1 means no input has been registered yet; initialize sets it to 0.
     */
    public int inputCount = -1;

    public final Context context;
    public final PipelineFactory pipelineFactory;
    public final ColorInfo settings;
    public final VideoGraphListener sink;
    public final Clock clock;
    public List<Effect> effects = ImmutableList.of();
    public SurfaceInfo surfaceInfo;

    public VideoGraph(Context context, PipelineFactory pipelineFactory, ColorInfo settings, VideoGraphListener refCounter, Clock clock) {
        this.context = context;
        this.pipelineFactory = pipelineFactory;
        this.settings = settings;
        this.sink = refCounter;
        this.clock = clock;
    }

    public final void initialize() throws VideoFrameProcessingException {
        // A second initialize, or one after input has ended, fails these checks.
        Checks.checkState(this.pipeline == null && !this.inputEnded);
        Checks.checkArgumentWithMessage("This VideoGraph supports only one input.", this.inputCount == -1);
        this.inputCount = 0;
        PipelineListener listener = new PipelineListener(this, (byte) 4);
        VideoPipeline create = this.pipelineFactory.create(this.context, this.settings, listener);
        this.pipeline = create;
        SurfaceInfo surfaceInfo = this.surfaceInfo;
        // Surface info set before initialize is applied as soon as the pipeline exists.
        if (surfaceInfo != null) {
            ((PipelineImpl) create).setSurfaceInfo(surfaceInfo);
        }
    }

    public final void queueTimestamp(long timestamp) {
        // Requires initialize to have run; the timestamp is posted as a task to the pipeline's
        // handler rather than handled inline.
        PipelineImpl pipelineImpl = (PipelineImpl) this.pipeline;
        pipelineImpl.handler.post(new QueuedMessageTask(pipelineImpl, timestamp));
    }
}
