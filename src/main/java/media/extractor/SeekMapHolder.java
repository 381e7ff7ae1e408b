/*
 * Implements SeekMap in one of three modes picked by seekType. In mode 0, positions are looked up
 * in a StreamInfo seek table. In mode 1, a fixed pair of seek points is returned. Any other value
 * asks each reader of a TrackSet. Each branch casts payload, so payload must match the mode.
 * Outside mode 0, timeOffsetUs is reported as the duration, and in mode 0 it is the base added to
 * table offsets.
 */
package media.extractor;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

import app.billing.MultiTypeHolder;

import demux.TrackSet;

import util.MathUtil;
import util.MediaUtil;

public class SeekMapHolder implements SeekMap {
  public int seekType;
  public final Object payload;
  public final long timeOffsetUs;

  /**
   * Builds an unseekable map with the given duration whose only seek point is at position 0.
   */
  public SeekMapHolder(long defaultDurationUs) {
    this(defaultDurationUs, /* position= */ 0);
  }

  @Override
  final public long getDurationUs(){
    switch (seekType){
      case 0:
        return ((StreamInfo)payload).getDurationUs();
      case 1:
        return timeOffsetUs;
      default:
        return timeOffsetUs;
    }
  }

  @Override
  public final boolean isSeekable() {
    switch (seekType){
      case 0:
        return true;
      case 1:
        return false;
      default:
        return true;
    }
  }

  @Override
  public final SeekPoints getSeekPoints(long timeUs) {
    switch (seekType){
      case 0:
        StreamInfo wStrack = (StreamInfo)payload;
        int index;
        {
          MultiTypeHolder multiTypeHolder = (MultiTypeHolder) wStrack.seekTable;
          MediaUtil.checkNotNull(multiTypeHolder);
          MultiTypeHolder sampleOffsets = (MultiTypeHolder) wStrack.seekTable;
          long[] times = (long[])sampleOffsets.primary;
          // Turns the time into a sample index, kept within 0 to totalSamples-1. For example,
          // 1,000,000 us at 44100 Hz gives 44100.
          long targetTimeUs = MathUtil.constrainValue(timeUs * wStrack.sampleRate / 1000000, 0, wStrack.totalSamples - 1);
          index = MathUtil.binarySearchFloor(times, targetTimeUs, /* inclusive= */ false);
        }

        // An index of -1 is treated as the start, with time 0 and offset 0.
        long time = index == -1 ? 0 : ((long[])((MultiTypeHolder) wStrack.seekTable).primary)[index];
        long firstSample =
                index != -1 ? ((long[])((MultiTypeHolder) wStrack.seekTable).secondary)[index] : 0;
        SeekPoint firstSeekPoints = new SeekPoint(time * 1000000 / wStrack.sampleRate, timeOffsetUs + firstSample);
        // With times {0, 40000, 80000}, index 1 gives 907029 us, which does not match 1,000,000,
        // so times[2] supplies a second point at 1814058 us; an exact hit or the last entry
        // returns one point twice.
        if (time * 1000000 / wStrack.sampleRate != timeUs && index != ((long[])((MultiTypeHolder) wStrack.seekTable).primary).length - 1) {
          int nextIndex = index + 1;
          long timeUs2 = ((long[])((MultiTypeHolder) wStrack.seekTable).primary)[nextIndex];
          long offset2 = ((long[])((MultiTypeHolder) wStrack.seekTable).secondary)[nextIndex];
          SeekPoint secondSeekPoints =
                  new SeekPoint(timeUs2 * 1000000 / wStrack.sampleRate, timeOffsetUs + offset2);
          return new SeekPoints(firstSeekPoints, secondSeekPoints);
        } else {
          return new SeekPoints(firstSeekPoints, firstSeekPoints);
        }
      case 1:
        return (SeekPoints)payload;
      default: {
        // readers must hold at least one entry. The result is the pair with the smallest first
        // position, and on a tie the earlier reader wins.
        TrackSet seekMap = (TrackSet)payload;
        SeekPoints previousSeekPoints = seekMap.readers[0].getSeekPoints(timeUs);
        for (int i = 1; i < seekMap.readers.length; ++i) {
          SeekPoints seekPoints = seekMap.readers[i].getSeekPoints(timeUs);
          if (seekPoints.first.position < previousSeekPoints.first.position) {
            previousSeekPoints = seekPoints;
          }
        }
        return previousSeekPoints;
      }
    }
  }

  /**
   * Mode 1 map: a position of 0 uses SeekPoint.START, and any other position gives a point at time
   * 0 with that position.
   */
  public SeekMapHolder(long defaultDurationUs, long position) {
    seekType = 1;
    timeOffsetUs = defaultDurationUs;
    SeekPoint seekPoint = position == 0 ? SeekPoint.START : new SeekPoint(0, position);
    payload = new SeekPoints(seekPoint, seekPoint);
  }

  /**
   * The caller must pass a payload whose type matches the mode chosen by type.
   */
  public SeekMapHolder(Object payload, long timeOffsetUs, int type) {
    seekType = type;
    this.payload = payload;
    this.timeOffsetUs = timeOffsetUs;
  }
}
