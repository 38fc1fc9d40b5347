/*
 * Changes the playback speed and pitch of interleaved audio frames, where one frame is
 * channelCount values. processSamples first time-stretches the pending input in buffer.getOwner()
 * into buffer.getBuffer(), either by copying pitch periods through or by having the BufferSink
 * blend blocks one period apart. When the combined pitch factor is not 1, it then resamples the
 * frames just appended, staging them in buffer.getFormat(). Unconsumed input and the last staged
 * frame are moved to the front of their arrays, so the next call carries on from them.
 */
package unnamed;

public final class AudioStretcher {
    public final int channelCount;
    public final int sampleRate;
    public final float speed;
    public final int minPeriod;
    public final int maxPeriod;
    public final int searchWindow;
    public final BufferSink buffer;
    public final float rate;
    public final float pitch;

    /**
     * These are frame counts held in the input (getOwner), output (getBuffer) and staging
     * (getFormat) arrays. skipRemainder is how many input frames must still pass through unchanged
     * before the next period search.
     */
    public int inputCount;
    public int outputCount;
    public int resampledCount;
    public int skipRemainder;
    public int lastPeriod;


    /**
     * This is the resampler's phase: input steps taken and frames emitted in the current cycle.
     * Both return to 0 once numerator reaches sourceRate.
     */
    public int numerator;

    public int denominator;

    /**
     * Holds the rounding remainder of the last block-length computation, which is added to the
     * next one so block lengths do not drift over many periods.
     */
    public double fractionalCarry;

    public AudioStretcher(int sampleRate, int channelCount, float speed, float pitch, int inputFloatsPerSecond, boolean allowShiftingPitch) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.speed = speed;
        this.pitch = pitch;
        // The ratio of sampleRate to inputFloatsPerSecond, multiplied by pitch to give the
        // resampling factor.
        this.rate = (float) sampleRate / inputFloatsPerSecond;
        // Sets the pitch search limits in frames: at 44100 Hz, minPeriod = 44100/400 = 110 and
        // maxPeriod = 44100/65 = 678, so searchWindow is 1356.
        this.minPeriod = sampleRate / MAX_PITCH;
        this.maxPeriod = sampleRate / MIN_PITCH;
        this.searchWindow = 2 * maxPeriod;
        this.buffer = allowShiftingPitch ? new ShiftingBufferSink(this) : new FixedBufferSink(this);

    }

    private static final int MIN_PITCH = 65;

    private static final int MAX_PITCH = 400;

    /**
     * Copies count frames unchanged from input frame offset to the end of the output and advances
     * outputCount; inputCount is left for the caller to adjust.
     */
    public final void putSamples(int offset, int count) {
        buffer.selectTrack(count);
        // copy count frames from the input buffer to the end of the output buffer
        System.arraycopy(buffer.getOwner(), offset * channelCount, buffer.getBuffer(), outputCount * channelCount, count * channelCount);
        this.outputCount += count;
    }

    public final void processSamples() {
        int outputOffset = this.outputCount;
        double realSpeed = this.speed / this.pitch;
        float realPitch = this.rate * this.pitch;

        int sampleRate = this.sampleRate;
        BufferSink buffer = this.buffer;

        final int channelCount = this.channelCount;
        // Time-stretching runs only when speed/pitch differs from 1 by more than about 0.00001;
        // otherwise all pending input is copied through at once.
        if (realSpeed > 1.0000100135803223 || realSpeed < 0.9999899864196777) {
            int inputCount = this.inputCount;
            int searchWindow = this.searchWindow;
            // Each step needs searchWindow frames ahead of position, so with fewer frames nothing
            // is processed and the input waits for the next call.
            if (inputCount >= searchWindow) {
                int position = 0;
                do {
                    int skipRemainder = this.skipRemainder;
                    // Frames owed by an earlier block are copied through unchanged, at most
                    // searchWindow of them per pass.
                    if (skipRemainder > 0) {
                        int count = Math.min(searchWindow, skipRemainder);
                        putSamples(position, count);
                        this.skipRemainder -= count;
                        position += count;
                    } else {
                        // search the pitch on a downsampled signal for high sample rates
                        int skip = sampleRate > 4000 ? sampleRate / 4000 : 1;

                        int max = this.maxPeriod;
                        int min = this.minPeriod;
                        int period;
                        // Mono audio at a low rate is searched directly; otherwise the sink is set
                        // up from position with step skip and searched over the scaled range. At
                        // 44100 Hz skip is 11, so the coarse range is 110/11 = 10 to 678/11 = 61.
                        if (channelCount == 1 && skip == 1) {
                            period = buffer.findIndex(position, min, max);
                        } else {
                            buffer.setBounds(position, skip);

                            period = buffer.computeOffset(min / skip, max / skip);
                            if (skip != 1) {
                                // refine the coarse estimate at full resolution
                                int center = period * skip;
                                // The fine search covers 4*skip frames on either side of the
                                // coarse result, but each side is narrowed only if it stays within
                                // min..max. A coarse 20 at skip 11 gives center 220 and limits
                                // 176..264.
                                int margin = skip * 4;
                                int low = center - margin;
                                int high = center + margin;
                                if (low >= min) {
                                    min = low;
                                }

                                if (high <= max) {
                                    max = high;
                                }

                                if (channelCount == 1) {
                                    period = buffer.findIndex(position, min, max);
                                } else {
                                    buffer.setBounds(position, 1);

                                    period = buffer.computeOffset(min, max);
                                }
                            }
                        }

                        // Pitch periods should be as close to equal as possible from frame to frame
                        int pitchPeriod;
                        // When the sink reports ready, the previous period is used for this block,
                        // yet lastPeriod is still updated to the new estimate.
                        if (buffer.isReady()) {
                            pitchPeriod = this.lastPeriod;
                        } else {
                            pitchPeriod = period;
                        }

                        buffer.reset();

                        this.lastPeriod = period;

                        double carry = this.fractionalCarry;
                        // When speeding up, the block blends two periods into newSamples frames
                        // and consumes pitchPeriod+newSamples input frames. At speed 3 and period
                        // 200, newSamples = 200/2 = 100, so 300 frames in give 100 out. Below 2, a
                        // full period is emitted and skipRemainder frames are copied later: at 1.5
                        // that is 200 out plus 0.5*200/0.5 = 200 copied, so 600 in give 400 out.
                        if (realSpeed > 1.0) {
                            int newSamples;
                            if (realSpeed >= 2.0) {
                                double ratio = pitchPeriod / (realSpeed - 1.0) + carry;
                                newSamples = (int) Math.round(ratio);
                                this.fractionalCarry = ratio - newSamples;
                            } else {
                                double ratio = (2.0 - realSpeed) * pitchPeriod / (realSpeed - 1.0) + carry;
                                this.fractionalCarry = ratio - (this.skipRemainder = (int) Math.round(ratio));
                                newSamples = pitchPeriod;
                            }

                            buffer.selectTrack(newSamples);
                            buffer.configureFormat(newSamples, this.channelCount, this.outputCount, position, position + pitchPeriod);
                            this.outputCount += newSamples;
                            position = pitchPeriod + newSamples + position;
                        } else {
                            // When slowing down, pitchPeriod frames are copied and newSamples
                            // blended frames follow, while position advances only by newSamples.
                            // At 0.25 and period 200, newSamples = round(66.67) = 67 with carry
                            // -0.33, giving 267 out for 67 in. From 0.5 upward the blended part is
                            // a full period and skipRemainder frames follow: at 0.75, 400 are
                            // owed, so 600 in give 800 out.
                            int newSamples;
                            if (realSpeed < 0.5) {
                                double ratio = pitchPeriod * realSpeed / (1.0 - realSpeed) + carry;
                                newSamples = (int) Math.round(ratio);
                                this.fractionalCarry = ratio - newSamples;
                            } else {
                                double ratio = (2.0 * realSpeed - 1.0) * pitchPeriod / (1.0 - realSpeed) + carry;
                                this.fractionalCarry = ratio - (this.skipRemainder = (int) Math.round(ratio));
                                newSamples = pitchPeriod;
                            }
                            int total = pitchPeriod + newSamples;
                            buffer.selectTrack(total);

                            System.arraycopy(buffer.getOwner(), position * channelCount, buffer.getBuffer(), this.outputCount * channelCount, pitchPeriod * channelCount);

                            int overlapStart = this.outputCount + pitchPeriod;
                            // The blended frames start right after the copied period, and their
                            // two sources are passed with the later one first, the reverse of the
                            // order in the speed-up call.
                            buffer.configureFormat(newSamples, this.channelCount, overlapStart, pitchPeriod + position, position);
                            this.outputCount += total;
                            position += newSamples;
                        }
                    }
                } while (position + searchWindow <= inputCount);

                // The loop stops once fewer than searchWindow frames remain past position; those
                // frames are kept for the next call.
                int remaining = this.inputCount - position;
                // move the unprocessed input to the front
                System.arraycopy(buffer.getOwner(), position * channelCount, buffer.getOwner(), 0, remaining * channelCount);
                this.inputCount = remaining;
            }
        } else {
            putSamples(0, this.inputCount);
            this.inputCount = 0;
        }
        // Resampling runs only when this call appended frames.
        if (realPitch != 1.0F && this.outputCount != outputOffset) {
            // Both rates are integers. For example, 44100 at realPitch 2 gives target 22050 and
            // source 44100, which are halved once to 11025 and 22050; halving then stops because
            // 11025 is odd.
            long targetRate = (long) (sampleRate / realPitch);
            long sourceRate = sampleRate;
            // reduce the rate ratio while both are even
            while (targetRate != 0L && sourceRate != 0L && targetRate % 2L == 0L && sourceRate % 2L == 0L) {
                targetRate /= 2L;
                sourceRate /= 2L;
            }

            // The new output frames move into staging after any frame kept from last time, and
            // outputCount is rolled back so the resampled frames replace them.
            int count = this.outputCount - outputOffset;
            buffer.setMode(count);

            System.arraycopy(buffer.getBuffer(), outputOffset * channelCount, buffer.getFormat(), this.resampledCount * channelCount, count * channelCount);
            this.outputCount = outputOffset;

            this.resampledCount += count;
            int position = 0;
            int last;
            // Each staged position before the final frame is visited, and frames are emitted while
            // (numerator+1)*targetRate exceeds denominator*sourceRate. With source 2 and target 1,
            // position 0 emits one frame and position 1 none; the counters then reset with
            // denominator 1 = targetRate, so the frame count halves.
            while (true) {
                last = this.resampledCount - 1;
                if (position >= last) {
                    break;
                }
                int numerator;
                long nextNumerator;
                long denominator;
                while (true) {
                    numerator = this.numerator + 1;
                    nextNumerator = numerator;
                    denominator = this.denominator;
                    if (nextNumerator * targetRate <= denominator * sourceRate) {
                        break;
                    }
                    buffer.selectTrack(1);
                    buffer.setTimestamps(position, sourceRate, targetRate);
                    this.denominator++;
                    this.outputCount++;
                }
                this.numerator = numerator;
                if (nextNumerator == sourceRate) {
                    this.numerator = 0;
                    // After sourceRate input steps, denominator is checked against targetRate
                    // before both counters restart.
                    StateChecks.checkState(denominator == targetRate);
                    this.denominator = 0;
                }
                position++;
            }

            // With a single staged frame there is nothing to drop. Otherwise only the final frame,
            // which was never used as a position, is moved to the front, and resampledCount
            // becomes 1.
            if (last == 0) {
                return;
            }
            // keep only the frames not yet consumed
            System.arraycopy(buffer.getFormat(), last * channelCount, buffer.getFormat(), 0, (this.resampledCount - last) * channelCount);
            this.resampledCount -= last;
        }

    }
}
