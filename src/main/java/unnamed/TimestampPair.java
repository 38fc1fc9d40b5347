/*
 * A mutable holder for two long values.
 */
package unnamed;

public final class TimestampPair {
  public long first;
  public long second;

  public TimestampPair(long first, long second) {
    this.first = first;
    this.second = second;
  }

  /**
   * The tag argument is ignored, so this behaves like the two-long constructor.
   */
  public TimestampPair(int tag, long first, long second) {
    this.first = first;
    this.second = second;
  }

  public TimestampPair() {
    // With no arguments, both fields start at the same fixed negative value.
    this.first = -9223372036854775807L;
    this.second = -9223372036854775807L;
  }
}
