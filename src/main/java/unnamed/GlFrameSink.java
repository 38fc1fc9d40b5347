/*
 * Frame sink that builds a FrameRenderer once, on the current EGL display, sized from the first
 * frame it sees. It passes end-of-input, flush and frame-metadata signals on to handlers that the
 * setters can swap. prepare creates the renderer, while release and flush accept a renderer that
 * is still null. Failures while preparing a queued frame go to errorListener, wrapped with the
 * frame time.
 */
package unnamed;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;

import java.util.Arrays;

public final class GlFrameSink implements FrameSink {
    public final Context context;
    public final CoroutineErrors callbacks;
    public final Settings settings;
    public EGLDisplay display;
    public InputHandler videoFrameMetadataListener;
    public ProgressListener camera;
    public ResultCallback4 errorListener;
    public FrameRenderer renderer;
    /**
     * -1 marks the width and height as not yet set.
     */
    public int width = -1;
    public int height = -1;

    public GlFrameSink(Context context, CoroutineErrors coroutineErrors, Settings settings) {
        this.context = context;
        this.callbacks = coroutineErrors;
        this.settings = settings;
        // These default handlers stay in place until setInputHandler, setOutputHandler or
        // setErrorListener replaces them.
        this.videoFrameMetadataListener = new TypeTag((byte) 5);
        this.camera = new TypeTag((byte) 6);
        this.errorListener = new CoroutineErrors((byte) 14);
    }

    @Override
    public final void release() throws VideoException {
        FrameRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.release();
        }
        try {
            Utils.checkGlError();
            return;
        } catch (DecodeException e) {
            throw new VideoException(e);
        }
    }

    public final void prepare(int width, int height) {
        if (this.display == null) {
            this.display = Utils.defaultDisplay();
        }
        EGL14.eglGetCurrentContext();
        // The first frame fixes the output size.
        if (this.width == -1 || this.height == -1) {
            this.width = width;
            this.height = height;
        }
        this.callbacks.getClass();
        // The renderer is built once: a 4-slot array is grown only if expandedCapacity asks for
        // more than 4, its first slot holds the fixed output size, and settings mode 1 selects
        // renderer mode 2, any other mode 0.
        if (this.renderer == null) {
            Equality.requireNonNegative(4, "initialCapacity");
            Object[] elements = new Object[4];
            Dimensions size = Dimensions.of(this.width, this.height);
            int capacity = CapacityUtils.expandedCapacity(4, 1);
            if (capacity > 4) {
                elements = Arrays.copyOf(elements, capacity);
            }
            elements[0] = size;
            EffectSet effectList = EffectList.of(1, elements);
            EffectSet videoEffects = EffectSet.EMPTY;
            Settings s = this.settings;
            int mode = s.mode == 1 ? 2 : 0;
            this.renderer = FrameRenderer.create(this.context, effectList, videoEffects, s, mode);
        }
    }

    @Override
    public final void signalEndOfInput() {
        this.camera.onEndOfInput();
    }

    @Override
    public final void queueFrame(InputTexture texture, FrameInfo info, long timeUs) {
        try {
            // Keeps both checked exceptions catchable here.
            if (false) {
                throw (VideoException) null;
            }
            if (false) {
                throw (DecodeException) null;
            }
            prepare(info.width, info.height);
            this.renderer.getClass();
        } catch (VideoException | DecodeException e) {
            this.errorListener.accept(VideoException.wrap(e, timeUs));
            return;
        }
        throw null;
    }

    @Override
    public final void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void setOutputHandler(OutputHandler outputHandler) {
        this.camera = outputHandler;
    }

    @Override
    public final void flush() {
        FrameRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.flush();
        }
        // After the renderer flush, queued frame metadata is cleared and the handler is signalled
        // so it sees the empty state.
        InputHandler handler = this.videoFrameMetadataListener;
        handler.clear();
        handler.signal();
    }

    @Override
    public final void enqueueFrame(FrameInfo info) {
        this.videoFrameMetadataListener.enqueue(info);
        this.videoFrameMetadataListener.signal();
    }

    @Override
    public final void setInputHandler(InputHandler videoFrameMetadataListener) {
        // A newly installed handler is signalled at once.
        this.videoFrameMetadataListener = videoFrameMetadataListener;
        videoFrameMetadataListener.signal();
    }
}
