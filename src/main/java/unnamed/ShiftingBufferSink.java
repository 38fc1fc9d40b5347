package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The 32-bit float PCM sample store of an {@link AudioStretcher} (media3 Sonic's buffers and
 * their helpers, on float samples): the input, output and pitch (resampling) buffers, the down-sampled copy used for
 * the pitch search, and the differences of the last search. Frame counts are the stretcher's
 * (inputCount, outputCount, resampledCount); array offsets are frames times channelCount.
 */
public final class ShiftingBufferSink implements BufferSink {
    public final AudioStretcher stretcher;
    public float[] inputBuffer;
    public float[] outputBuffer;
    public float[] pitchBuffer;
    public final float[] downSampleBuffer;
    public float minDiff;
    public float maxDiff;
    public float prevMinDiff;

    public ShiftingBufferSink(AudioStretcher stretcher) {
        this.stretcher = stretcher;
        int frames = stretcher.searchWindow;
        int channels = stretcher.channelCount;
        this.inputBuffer = new float[frames * channels];
        this.outputBuffer = new float[frames * channels];
        this.pitchBuffer = new float[frames * channels];
        this.downSampleBuffer = new float[frames];
    }

    /** The input samples. */
    @Override
    public Object getOwner() {
        return inputBuffer;
    }

    /** The output samples. */
    @Override
    public Object getBuffer() {
        return outputBuffer;
    }

    /** The samples waiting to be resampled for the pitch change. */
    @Override
    public Object getFormat() {
        return pitchBuffer;
    }

    private float[] ensureSpace(float[] buffer, int frameCount, int additionalFrameCount) {
        int channels = stretcher.channelCount;
        int capacityFrames = buffer.length / channels;
        if (frameCount + additionalFrameCount <= capacityFrames) {
            return buffer;
        }
        int newCapacityFrames = 3 * capacityFrames / 2 + additionalFrameCount;
        return Arrays.copyOf(buffer, newCapacityFrames * channels);
    }

    /** Makes room for frameCount more input frames. */
    @Override
    public void setLevel(int frameCount) {
        inputBuffer = ensureSpace(inputBuffer, stretcher.inputCount, frameCount);
    }

    /** Makes room for frameCount more output frames. */
    @Override
    public void selectTrack(int frameCount) {
        outputBuffer = ensureSpace(outputBuffer, stretcher.outputCount, frameCount);
    }

    /** Makes room for frameCount more frames waiting to be resampled. */
    @Override
    public void setMode(int frameCount) {
        pitchBuffer = ensureSpace(pitchBuffer, stretcher.resampledCount, frameCount);
    }

    /**
     * The period in [minPeriod, maxPeriod] frames whose two consecutive periods from position in
     * the mono input differ least; the smallest and largest average differences are kept.
     */
    @Override
    public int findIndex(int position, int minPeriod, int maxPeriod) {
        return findPitchPeriodInRange(inputBuffer, position * stretcher.channelCount, minPeriod, maxPeriod);
    }

    /** Same as {@link #findIndex} on the down-sampled copy of the input. */
    @Override
    public int computeOffset(int minPeriod, int maxPeriod) {
        return findPitchPeriodInRange(downSampleBuffer, 0, minPeriod, maxPeriod);
    }

    private int findPitchPeriodInRange(float[] samples, int position, int minPeriod, int maxPeriod) {
        int bestPeriod = 0;
        int worstPeriod = 255;
        float minDiff = 1;
        float maxDiff = 0;
        for (int period = minPeriod; period <= maxPeriod; period++) {
            float diff = 0;
            for (int i = 0; i < period; i++) {
                diff += Math.abs(samples[position + i] - samples[position + period + i]);
            }
            // diff * bestPeriod < minDiff * period compares the averages without dividing.
            if (diff * bestPeriod < minDiff * period) {
                minDiff = diff;
                bestPeriod = period;
            }
            if (diff * worstPeriod > maxDiff * period) {
                maxDiff = diff;
                worstPeriod = period;
            }
        }
        this.minDiff = minDiff / bestPeriod;
        this.maxDiff = maxDiff / worstPeriod;
        return bestPeriod;
    }

    /**
     * Down-samples the input from position by skip, averaging all channels and skip frames into
     * each value, into the pitch-search copy.
     */
    @Override
    public void setBounds(int position, int skip) {
        int frameCount = stretcher.searchWindow / skip;
        int samplesPerValue = stretcher.channelCount * skip;
        int start = position * stretcher.channelCount;
        for (int i = 0; i < frameCount; i++) {
            float value = 0;
            for (int j = 0; j < samplesPerValue; j++) {
                value += inputBuffer[start + i * samplesPerValue + j];
            }
            downSampleBuffer[i] = value / samplesPerValue;
        }
    }

    /**
     * True when the previous pitch period is the better choice: the last search found no clear
     * match and matched clearly worse than the one before it.
     */
    @Override
    public boolean isReady() {
        if (minDiff == 0 || stretcher.lastPeriod == 0) {
            return false;
        }
        if (maxDiff > minDiff * 3) {
            return false;
        }
        return minDiff * 2 > prevMinDiff * 3;
    }

    /** Keeps the last search's smallest difference for the next {@link #isReady}. */
    @Override
    public void reset() {
        prevMinDiff = minDiff;
    }

    /**
     * Writes frameCount output frames from outPosition that fade from the input frames at
     * rampDownPosition to those at rampUpPosition.
     */
    @Override
    public void configureFormat(int frameCount, int channelCount, int outPosition, int rampDownPosition, int rampUpPosition) {
        for (int i = 0; i < channelCount; i++) {
            int o = outPosition * channelCount + i;
            int u = rampUpPosition * channelCount + i;
            int d = rampDownPosition * channelCount + i;
            for (int t = 0; t < frameCount; t++) {
                outputBuffer[o] = (inputBuffer[d] * (frameCount - t) + inputBuffer[u] * t) / frameCount;
                o += channelCount;
                d += channelCount;
                u += channelCount;
            }
        }
    }

    /**
     * Writes the next resampled output frame: the pitch frame at position and its successor,
     * weighted by where the output frame falls between them at the rate ratio.
     */
    @Override
    public void setTimestamps(int position, long oldSampleRate, long newSampleRate) {
        int channels = stretcher.channelCount;
        long outputPosition = stretcher.denominator * oldSampleRate;
        long leftPosition = stretcher.numerator * newSampleRate;
        long rightPosition = (stretcher.numerator + 1L) * newSampleRate;
        long ratio = rightPosition - outputPosition;
        long width = rightPosition - leftPosition;
        for (int i = 0; i < channels; i++) {
            int in = position * channels + i;
            float left = pitchBuffer[in];
            float right = pitchBuffer[in + channels];
            outputBuffer[stretcher.outputCount * channels + i] = (ratio * left + (width - ratio) * right) / width;
        }
    }

    /** Sets the input samples from index start up to end to silence. */
    @Override
    public void setSize(int start, int end) {
        Arrays.fill(inputBuffer, start, end, 0f);
    }

    /** Adds frameCount frames of float little-endian PCM from buffer to the input and processes them. */
    @Override
    public void appendBuffer(int frameCount, ByteBuffer buffer) {
        setLevel(frameCount);
        int samples = frameCount * stretcher.channelCount;
        buffer.order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().get(inputBuffer, stretcher.inputCount * stretcher.channelCount, samples);
        buffer.position(buffer.position() + samples * 4);
        stretcher.inputCount += frameCount;
        stretcher.processSamples();
    }

    /** Moves frameCount output frames into buffer as float little-endian PCM. */
    @Override
    public void writeFrame(int frameCount, ByteBuffer buffer) {
        int channels = stretcher.channelCount;
        int samples = frameCount * channels;
        buffer.order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().put(outputBuffer, 0, samples);
        buffer.position(buffer.position() + samples * 4);
        stretcher.outputCount -= frameCount;
        System.arraycopy(outputBuffer, samples, outputBuffer, 0, stretcher.outputCount * channels);
    }

    /** The size in bytes of the output waiting to be read. */
    @Override
    public int getCount() {
        return stretcher.outputCount * stretcher.channelCount * 4;
    }

    /** Drops all pending input, output and resampling state. */
    @Override
    public void flush() {
        stretcher.inputCount = 0;
        stretcher.outputCount = 0;
        stretcher.resampledCount = 0;
        stretcher.skipRemainder = 0;
        stretcher.lastPeriod = 0;
        stretcher.numerator = 0;
        stretcher.denominator = 0;
        stretcher.fractionalCarry = 0;
        prevMinDiff = 0;
        minDiff = 0;
        maxDiff = 0;
    }
}
