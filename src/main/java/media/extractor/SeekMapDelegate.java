/*
 * Forwards every SeekMap query to the wrapped source, so subclasses can override getSeekPoints or
 * getDurationUs, while isSeekable is final and always answers as the source does.
 */
package media.extractor;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;

public abstract class SeekMapDelegate implements SeekMap {

  public final SeekMap source;

  public SeekMapDelegate(SeekMap seekMap) {
    this.source = seekMap;
  }

  @Override
  public final boolean isSeekable() {
    return source.isSeekable();
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    return source.getSeekPoints(timeUs);
  }

  @Override
  public long getDurationUs() {
    return source.getDurationUs();
  }
}
