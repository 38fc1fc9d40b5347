package unnamed;

import android.content.Context;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoFrameProcessor;

/**
 * media3 VideoFrameProcessor.Factory look-alike as {@link VideoGraph} uses it: builds the processor
 * for the graph's one input, with the output colours and the listener told of its output.
 */
public interface PipelineFactory {
    /**
     * This is called once, for the graph's single input. A failure to build the processor is
     * reported as VideoFrameProcessingException.
     */
    VideoPipeline create(Context context, ColorInfo outputColorInfo, VideoFrameProcessor.Listener listener) throws VideoFrameProcessingException;
}
