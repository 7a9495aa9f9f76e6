// Stand-in for the ads SDK's copy of ExoPlayer's SampleSizeBox as it was renamed: the sizes of a track's samples.
package unnamed;

public interface SampleSizes {
    int getSampleCount();

    int readSampleSize();

    int getFixedSize();
}
