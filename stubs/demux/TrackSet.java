package demux;

import androidx.media3.extractor.SeekMap;

/** Stand-in for an R8-merged media3 holder of several seek maps (the readers SeekMapHolder picks from). */
public final class TrackSet {
    public final SeekMap[] readers;

    public TrackSet(SeekMap[] readers) {
        this.readers = readers;
    }
}
