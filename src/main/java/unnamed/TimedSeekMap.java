/*
 * A seek map for a stream of fixed duration that is never live and is always seekable.
 * getSeekPoints converts the requested time through the time mapper. It then asks SeekMath for a
 * byte position between the floor and ceiling positions, over a time range running from 0 to
 * ceilingTime, using the bytes per frame.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

public final class TimedSeekMap implements SeekMap {
  public final TimeMapper timeMapper;
  public final long durationUs;
  public final long ceilingTime;
  public final long floorPosition;
  public final long ceilingPosition;
  public final long bytesPerFrame;

  public TimedSeekMap(TimeMapper timeMapper, long durationUs, long ceilingTime, long floorPosition, long ceilingPosition, long bytesPerFrame) {
    super();
    this.timeMapper = timeMapper;
    this.durationUs = durationUs;
    this.ceilingTime = ceilingTime;
    this.floorPosition = floorPosition;
    this.ceilingPosition = ceilingPosition;
    this.bytesPerFrame = bytesPerFrame;
  }

  @Override
  public final boolean isLive() {
    return false;
  }

  @Override
  public final boolean isSeekable() {
    return true;
  }

  @Override
  public final SeekPoints getSeekPoints(long timeUs) {
    long target = this.timeMapper.convert(timeUs);
    long position = SeekMath.estimatePosition(target, 0L, this.ceilingTime, this.floorPosition, this.ceilingPosition, this.bytesPerFrame);
    // The point keeps the requested timeUs rather than the converted target, and the same point is
    // used as both the first and second seek point.
    SeekPoint seekPoint = new SeekPoint(timeUs, position);
    return new SeekPoints(seekPoint, seekPoint);
  }

  @Override
  public final long getDurationUs() {
    return this.durationUs;
  }
}
