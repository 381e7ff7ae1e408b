package media.extractor;

/**
 * Stand-in for media3's FlacStreamMetadata as the merged SeekMapHolder reads it: the seek table
 * (sample numbers and offsets in a MultiTypeHolder), sample rate and sample count.
 */
public class StreamInfo {
    public Object seekTable;
    public int sampleRate;
    public long totalSamples;

    public long getDurationUs() {
        return sampleRate == 0 ? androidx.media3.common.C.TIME_UNSET : totalSamples * 1000000L / sampleRate;
    }
}
