/*
 * Changes the speed and pitch of interleaved 16-bit PCM audio. writeInput appends whole frames to
 * inputBuffer and runs processBuffer. processBuffer finds the pitch period of the next window and
 * merges or inserts periods with crossfades, changing tempo by speed / pitch, then resamples the
 * new frames by rateScale * pitch with linear interpolation. Results collect in outputBuffer and
 * are drained by readOutput; flush pushes the last input through with silence and trims the output
 * to its expected length. All counts are in frames, and buffer indices multiply them by channels.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdd;

import java.nio.ShortBuffer;
import java.util.Arrays;

public final class AudioStretcher {

    public final int sampleRate;
    public final int channels;
    public final float speed;
    public final float pitch;
    /**
     * Ratio of sampleRate to the constructor's lowRate; times pitch it gives the resampling
     * factor, and a factor of exactly 1.0 skips resampling.
     */
    public final float rateScale;
    /**
     * Periods in frames of a 400 Hz and a 65 Hz tone; at 44100 Hz they are 110 and 678 frames,
     * making windowSize 1356.
     */
    public final int minPeriod;
    public final int maxPeriod;
    public final int windowSize;
    /**
     * Mono scratch area filled by downsampleInput and searched by findPitchPeriod.
     */
    public final short[] pitchBuffer;

    /**
     * Interleaved arrays that grow through ensureCapacity and never shrink; the counts below are
     * frames, not samples.
     */
    public short[] inputBuffer;
    public short[] outputBuffer;
    public short[] resampleBuffer;
    public int inputCount;
    public int outputCount;
    public int resampledCount;
    /**
     * phaseIndex counts input frames and phaseWrap output frames within one resampling cycle; both
     * return to zero after inputRate input frames.
     */
    public int phaseIndex;
    public int phaseWrap;
    /**
     * Frames still to copy unchanged after the last merge or insert.
     */
    public int skipCount;
    /**
     * Period and lowest difference from the previous search, used to decide whether the earlier
     * period is kept.
     */
    public int lastPeriod;
    public int prevMinDiff;
    public int minDiff;
    public int maxDiff;

    public AudioStretcher(int sampleRate, int channels, float speed, float pitch, int lowRate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.speed = speed;
        this.pitch = pitch;

        this.rateScale = sampleRate / (float) lowRate;
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.windowSize = this.maxPeriod * 2;

        this.pitchBuffer = new short[this.windowSize];

        // Each buffer starts with room for one window in every channel; stereo at 44100 Hz gives
        // 2712 samples.
        int len = this.windowSize * channels;
        this.inputBuffer = new short[len];
        this.outputBuffer = new short[len];
        this.resampleBuffer = new short[len];
    }

    /**
     * Writes length frames that fade linearly from src0 at idx0 to src1 at idx1. Here in1 indexes
     * src1 and in0 indexes src0. With length 0 nothing is written and no division happens.
     */
    public static void crossfade(int length, int channels, short[] target, int outOffset, short[] src0, int idx0, short[] src1, int idx1) {
        for(int c = 0; c < channels; ++c) {
            int out0 = outOffset * channels + c;
            int in1 = idx1 * channels + c;
            int in0 = idx0 * channels + c;

            for(int i = 0; i < length; ++i) {
                // At i = 0 the output equals the src0 sample; for length 4 the src0 weights run 4,
                // 3, 2, 1 and the src1 weights 0, 1, 2, 3, each divided by 4.
                target[out0] = (short)((src0[in0] * (length - i) + src1[in1] * i) / length);
                out0 += channels;
                in0 += channels;
                in1 += channels;
            }
        }

    }

    /**
     * Two bytes per sample: 100 stereo frames give 400 bytes.
     */
    public final int pendingOutputBytes() {
        return outputCount * channels * 2;
    }

    public final int pendingInputBytes() {
        return inputCount * channels * 2;
    }

    /**
     * Buffers keep their size and content; only counts and period history return to zero, so later
     * writes start at the front.
     */
    public final void reset() {
        this.inputCount = this.outputCount = this.resampledCount = this.phaseIndex = 0;
        this.phaseWrap = this.skipCount = this.lastPeriod = this.prevMinDiff = this.minDiff = this.maxDiff = 0;
    }

    public final void readOutput(ShortBuffer out) {
        // Takes as many whole frames as fit in out, then shifts the rest down so outputBuffer
        // starts at its first unread frame. With 5 shorts free in stereo, 2 frames are taken.
        int position = Math.min(out.remaining() / this.channels, this.outputCount);
        out.put(this.outputBuffer, 0, this.channels * position);
        this.outputCount -= position;
        System.arraycopy(this.outputBuffer, position * this.channels, this.outputBuffer, 0, this.outputCount * this.channels);
    }

    public final void flush() {
        int remFrames = this.inputCount;
        float speedPitch = this.speed / this.pitch;
        float adjusted = this.rateScale * this.pitch;
        // Expected frame count: frames pending in the resampler plus remaining input divided by
        // the tempo ratio, divided by the resampling factor, rounded, plus output already waiting.
        // With 1000 frames left, ratio 2, factor 1 and nothing pending, this is 500.
        float expectedOutput = (float) this.resampledCount + (float) remFrames / speedPitch;
        int expectedFrames = (int) (expectedOutput / adjusted + 0.5F) + this.outputCount;
        int maxFrames = remFrames + 2 * this.windowSize;

        // Grows inputBuffer so the 2 * windowSize zero frames written next fit behind the
        // remaining frames.
        this.inputBuffer = this.ensureCapacity(this.inputBuffer, remFrames, maxFrames);
        for(int i = 0; i < 2 * this.windowSize * this.channels; ++i) {
            this.inputBuffer[i + remFrames * this.channels] = 0;
        }

        // Two windows of silence let the search loop consume every real frame before its window
        // test stops it.
        this.inputCount += 2 * this.windowSize;
        this.processBuffer();

        // The padding also yields output; this cut removes what exceeds the estimate.
        if (this.outputCount > expectedFrames) {
            this.outputCount = expectedFrames;
        }

        // Unconsumed padding, pending passthrough and resampler leftovers are dropped, while
        // output stays for readOutput.
        this.inputCount = 0;
        this.skipCount = 0;
        this.resampledCount = 0;
    }

    public final void writeInput(ShortBuffer input) {
        // A trailing partial frame stays in input.
        int frames = input.remaining() / this.channels;
        int samples = frames * this.channels;
        this.inputBuffer = this.ensureCapacity(this.inputBuffer, this.inputCount, frames);
        input.get(this.inputBuffer, this.inputCount * this.channels, samples);
        this.inputCount += frames;
        this.processBuffer();
    }

    /**
     * Average magnitude difference search. For each candidate period it sums |x[n] - x[n+period]|
     * over one period and returns the period with the lowest difference per frame. Samples are
     * indexed contiguously, so callers pass mono data. It needs 0 < min <= max and 2*max samples
     * after the offset; otherwise bestPeriod stays 0 and the division below throws.
     */
    public final int findPitchPeriod(short[] original, int sampleOffset, int min, int max) {
        int start = sampleOffset * this.channels;
        int bestPeriod = 0;
        int diff = 0;
        int bestDiff = 1;
        // worstDiff starts at 0, so the first period with a nonzero difference becomes the worst;
        // if every difference is 0, worstPeriod stays 255 and maxDiff is 0.
        int worstPeriod = 255;
        int worstDiff = 0;

        for(int period = min; period <= max; ++period) {
            diff = 0;

            for(int i = 0; i < period; ++i) {
                int value = original[start + i];
                int other = original[start + period + i];
                diff += Math.abs(value - other);
            }

            // Ratios are compared by cross-multiplying to avoid division. Because bestPeriod starts
            // at 0, the first period always wins here.
            if (diff * bestPeriod < bestDiff * period) {
                bestDiff = diff;
                bestPeriod = period;
            }

            if (diff * worstPeriod > worstDiff * period) {
                worstDiff = diff;
                worstPeriod = period;
            }
        }

        // Truncated per-frame averages, read by processBuffer to choose between the new and the
        // previous period.
        this.minDiff = bestDiff / bestPeriod;
        this.maxDiff = worstDiff / worstPeriod;

        return bestPeriod;
    }

    public final void appendOutput(short[] input, int sampleOffset, int frames) {
        this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, frames);
        System.arraycopy(input, sampleOffset * this.channels, this.outputBuffer, this.outputCount * this.channels, frames * this.channels);
        this.outputCount += frames;
    }

    public final void downsampleInput(short[] original, int offset, int sampleInterval) {
        // Each value averages sampleInterval consecutive frames across all channels into one mono
        // value. At 44100 Hz stereo with interval 11, 123 values each average 22 samples.
        int count = this.windowSize / sampleInterval;
        int samplesPerValue = this.channels * sampleInterval;
        int startSample = offset * this.channels;

        for(int i = 0; i < count; ++i) {
            int sum = 0;

            for(int j = 0; j < samplesPerValue; ++j) {
                sum += original[i * samplesPerValue + startSample + j];
            }

            int value = sum / samplesPerValue;
            this.pitchBuffer[i] = (short)value;
        }
    }

    public final void processBuffer() {
        // Frames before this index existed before the call; only frames added now are resampled.
        int outputStart = this.outputCount;
        float speedPitch = this.speed / this.pitch;
        float adjusted = this.rateScale * this.pitch;
        double pitchAdjust = speedPitch;

        int remainingFrames;
        // A tempo ratio within 0.00001 of 1 passes input straight through with no period search.
        if (!(pitchAdjust > 1.00001) && !(pitchAdjust < 0.99999)) {
            this.appendOutput(this.inputBuffer, 0, this.inputCount);
            this.inputCount = 0;
        } else {
            int frameCount = this.inputCount;
            // With fewer than windowSize frames the input waits, since each search reads a full
            // window.
            if (frameCount >= this.windowSize) {
                remainingFrames = 0;

                do {
                    // Frames owed from the previous merge or insert are copied first, at most one
                    // window per pass.
                    if (this.skipCount > 0) {
                        int copied = Math.min(this.windowSize, this.skipCount);
                        this.appendOutput(this.inputBuffer, remainingFrames, copied);
                        this.skipCount -= copied;
                        remainingFrames += copied;
                    } else {
                        short[] input = this.inputBuffer;
                        // Searches near 4000 Hz: 44100 Hz skips 11, 8000 Hz skips 2, and rates up
                        // to 4000 Hz use every frame.
                        int samplesToSkip = this.sampleRate > 4000 ? this.sampleRate / 4000 : 1;
                        int newPeriod;
                        if (this.channels == 1 && samplesToSkip == 1) {
                            newPeriod = this.findPitchPeriod(input, remainingFrames, this.minPeriod, this.maxPeriod);
                        } else {
                            this.downsampleInput(input, remainingFrames, samplesToSkip);
                            newPeriod = this.findPitchPeriod(this.pitchBuffer, 0, this.minPeriod / samplesToSkip, this.maxPeriod / samplesToSkip);
                            if (samplesToSkip != 1) {
                                // The coarse period is scaled back to full-rate frames and refined
                                // within four coarse steps either side, clamped to the period
                                // range. At 44100 Hz a coarse 20 gives 220, searched from 176 to
                                // 264.
                                int offset = newPeriod * samplesToSkip;
                                int margin = samplesToSkip * 4;
                                int bstart = offset - margin;
                                int bend = offset + margin;
                                if (bstart < this.minPeriod) {
                                    bstart = this.minPeriod;
                                }

                                if (bend > this.maxPeriod) {
                                    bend = this.maxPeriod;
                                }

                                if (this.channels == 1) {
                                    newPeriod = this.findPitchPeriod(input, remainingFrames, bstart, bend);
                                } else {
                                    // Multichannel input is refined on a channel-averaged copy at
                                    // full rate.
                                    this.downsampleInput(input, remainingFrames, 1);
                                    newPeriod = this.findPitchPeriod(this.pitchBuffer, 0, bstart, bend);
                                }
                            }
                        }

                        int minDiff = this.minDiff;
                        int maxDiff = this.maxDiff;
                        int period;
                        // Decides whether the previous period is reused for this step
                        if (minDiff == 0 || (period = this.lastPeriod) == 0 || maxDiff > minDiff * 3 || minDiff * 2 <= this.prevMinDiff * 3) {
                            // Any one test picks the new period: no usable difference, no earlier
                            // period, maxDiff over three times minDiff, or 2 * minDiff not above 3
                            // * prevMinDiff. Otherwise lastPeriod is reused.
                            period = newPeriod;
                        }

                        // Both are stored even when the earlier period was used, so the next
                        // comparison refers to this search.
                        this.prevMinDiff = minDiff;
                        this.lastPeriod = newPeriod;
                        // Speeding up: period plus newFrames input frames become newFrames crossfaded
                        // frames, and skipCount frames then pass through. Example: period 100 at
                        // 1.5 sets skipCount 100, giving 300 frames in and 200 out. At 3.0, newFrames
                        // is 50, giving 150 in and 50 out.
                        if (pitchAdjust > 1.0) {
                            short[] src = this.inputBuffer;
                            int newFrames;
                            if (speedPitch >= 2.0F) {
                                newFrames = (int)((float)period / (speedPitch - 1.0F));
                            } else {
                                this.skipCount = (int)((float)period * (2.0F - speedPitch) / (speedPitch - 1.0F));
                                newFrames = period;
                            }

                            this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, newFrames);
                            crossfade(newFrames, this.channels, this.outputBuffer, this.outputCount, src, remainingFrames, src, remainingFrames + period);
                            this.outputCount += newFrames;
                            // Each pass consumes at most 2 * maxPeriod, which equals windowSize,
                            // so reads stay within the window the loop condition guarantees.
                            remainingFrames += period + newFrames;
                        } else {
                            // Slowing down: period frames are copied, then newFrames frames fade
                            // from the next period back to this one, consuming only newFrames. At
                            // period 100 and ratio 0.75, skipCount is 200, so 300 frames in give
                            // 400 out; at 0.25, newFrames is 33, giving 33 in and 133 out.
                            short[] src = this.inputBuffer;
                            int newFrames;
                            if (speedPitch < 0.5F) {
                                newFrames = (int)((float)period * speedPitch / (1.0F - speedPitch));
                            } else {
                                this.skipCount = (int)((float)period * (speedPitch + speedPitch - 1.0F) / (1.0F - speedPitch));
                                newFrames = period;
                            }

                            int outFrames = period + newFrames;
                            this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, outFrames);
                            System.arraycopy(src, remainingFrames * this.channels, this.outputBuffer, this.outputCount * this.channels, period * this.channels);
                            crossfade(newFrames, this.channels, this.outputBuffer, this.outputCount + period, src, remainingFrames + period, src, remainingFrames);
                            this.outputCount += outFrames;
                            remainingFrames += newFrames;
                        }
                    }
                } while (this.windowSize + remainingFrames <= frameCount);

                // Fewer than windowSize frames remain; they move to the front so the next search
                // starts at index 0.
                int leftover = this.inputCount - remainingFrames;
                System.arraycopy(this.inputBuffer, remainingFrames * this.channels, this.inputBuffer, 0, this.channels * leftover);
                this.inputCount = leftover;
            }
        }

        // New frames move into resampleBuffer behind any kept from the last call, and outputCount
        // drops back to outputStart so resampled frames replace them.
        if (adjusted != 1.0F && this.outputCount != outputStart) {
            int inputRate = this.sampleRate;

            int outputRate;
            // Both rates halve together until neither exceeds 16384, keeping their ratio roughly
            // and the phase products within int range. A factor of 2 at 44100 Hz goes from 22050
            // and 44100 to 5512 and 11025.
            for(outputRate = (int)((float)this.sampleRate / adjusted); outputRate > 16384 || inputRate > 16384; inputRate /= 2) {
                outputRate /= 2;
            }

            int available = this.outputCount - outputStart;
            this.resampleBuffer = this.ensureCapacity(this.resampleBuffer, this.resampledCount, available);
            System.arraycopy(this.outputBuffer, outputStart * this.channels, this.resampleBuffer, this.resampledCount * this.channels, available * this.channels);
            this.outputCount = outputStart;
            this.resampledCount += available;

            int i;
            // Stops one frame early because each output interpolates frames i and i + 1; the last
            // frame waits for the next call.
            for(i = 0; i + 1 < this.resampledCount; ++i) {
                // Emits output while the next output position falls before input frame i + 1. With
                // inputRate 2 and outputRate 1, frame 0 emits one frame and frame 1 none, halving
                // the count.
                while((this.phaseIndex + 1) * outputRate > this.phaseWrap * inputRate) {
                    this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, 1);

                    for(int j = 0; j < this.channels; ++j) {
                        int out = this.outputCount * this.channels + j;
                        short left = this.resampleBuffer[i * this.channels + j];
                        short right = this.resampleBuffer[i * this.channels + this.channels + j];
                        int start = this.phaseIndex * outputRate;
                        int end = (this.phaseIndex + 1) * outputRate;
                        int dist = end - start;
                        int fracStart = this.phaseWrap * inputRate;
                        int leftWeight = end - fracStart;
                        // leftWeight is the distance from the output position to input frame i+1,
                        // so left gets that weight.
                        this.outputBuffer[out] = (short)((left * leftWeight + (dist - leftWeight) * right) / dist);
                    }

                    ++this.phaseWrap;
                    ++this.outputCount;
                }

                ++this.phaseIndex;
                // After inputRate input frames, outputRate output frames have been emitted, so
                // both counters restart and stay small.
                if (this.phaseIndex == inputRate) {
                    this.phaseIndex = 0;

                    zzdd.zzf(this.phaseWrap == outputRate);

                    this.phaseWrap = 0;
                }
            }

            // Consumed frames are shifted out; at least the final frame remains for the next
            // interpolation.
            if (i != 0) {
                System.arraycopy(this.resampleBuffer, i * this.channels, this.resampleBuffer, 0, (this.resampledCount - i) * this.channels);
                this.resampledCount -= i;
            }
        }

    }

    /**
     * size and incr are frames. When they exceed capacity, the new capacity is 1.5 times the old
     * plus incr: 1356 frames with size 1300 and incr 100 become 2134. Callers must keep the
     * returned array.
     */
    public final short[] ensureCapacity(short[] buffer, int size, int incr) {
        int length = buffer.length / this.channels;
        if (size + incr > length) {
            int newLength = length * 3 / 2 + incr;
            buffer = Arrays.copyOf(buffer, newLength * this.channels);
        }

        return buffer;
    }

}
