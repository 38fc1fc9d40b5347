package unnamed;

/**
 * Groups TrueHD samples into chunks of up to 16 samples once a sync frame has been seen.
 */
public final class TrueHdReader {

  /**
   * Holds the 10 bytes peeked by sniffHeader.
   */
  public final byte[] headerBuffer;

  /**
   * Stays true once set, and no sample is queued before it is set.
   */
  public boolean headerFound;
  public long chunkTime;
  public int chunkFlags;
  public int chunkSize;
  public int sampleEnd;
  public int pendingCount;

  public TrueHdReader() {
    headerBuffer = new byte[10];
  }

  /**
   * Adds a sample to the pending chunk.
   *
   * @param sampleQueue The {@link TrackOutput} that receives the chunk.
   * @param time The sample timestamp.
   * @param flags The sample flags.
   * @param chunkSize The size of the sample in bytes.
   * @param outputStartPosition The offset of the sample.
   * @param trackOutput The crypto data passed along when the chunk is written.
   */
  public void queueChunk(
      TrackOutput sampleQueue,
      long time,
      int flags,
      int chunkSize,
      int outputStartPosition,
      androidx.media3.extractor.TrackOutput.CryptoData trackOutput) {
    // The previous sample's end offset must not be greater than this sample's offset plus its
    // size.
    Assertions.checkArgument(
        "TrueHD chunk samples must be contiguous in the sample queue.",
        this.sampleEnd <= chunkSize + outputStartPosition);
    // Samples that arrive before a sync frame is found are dropped.
    if (headerFound) {
      // The first sample of a chunk supplies the chunk's time and flags and resets the running
      // size.
      if (pendingCount++ == 0) {
        chunkTime = time;
        chunkFlags = flags;
        this.chunkSize = 0;
      }
      this.chunkSize += chunkSize;
      // The commit uses the offset of the latest sample in the chunk.
      this.sampleEnd = outputStartPosition;
      // A chunk is committed as soon as it holds 16 samples.
      if (pendingCount >= 16) {
        flushChunk(sampleQueue, trackOutput);
      }
    }
  }

  /**
   * Flushes a pending chunk.
   *
   * @param sampleQueue The {@link TrackOutput} that receives the chunk.
   * @param trackOutput The crypto data passed along with the chunk.
   */
  public void flushChunk(TrackOutput sampleQueue, androidx.media3.extractor.TrackOutput.CryptoData trackOutput) {
    // Does nothing when no sample is pending, so calling this twice commits once.
    if (pendingCount > 0) {
      sampleQueue.sampleMetadata(chunkTime, chunkFlags, chunkSize, sampleEnd, trackOutput);
      pendingCount = 0;
    }
  }

  /**
   * Peeks the next 10 bytes and marks the header as found when they hold a TrueHD sync frame.
   *
   * @param extractorInput The extractor input.
   */
  public void sniffHeader(ExtractorInput extractorInput) {
    if (headerFound) {
      return;
    }

    // Peeks and then resets the peek position, so the input position does not move.
    extractorInput.peekFully(headerBuffer, 0, 10);
    extractorInput.resetPeekPosition();
    int headerSize = 0;
    if (headerBuffer[4] == (byte) 0xf8
        && headerBuffer[5] == 0x72
        && headerBuffer[6] == 0x6f
        && (headerBuffer[7] & 0xfe) == 0xba) {
      boolean sixChannelHeader = (headerBuffer[7] & 0xff) == 0xbb;
      // The 0x07 mask drops the sign bits from the shift. For example, 0x25 gives 2, so the size
      // is 40 << 2 = 160.
      int format = (headerBuffer[sixChannelHeader ? 9 : 8] >> 4) & 0x07;
      headerSize = 40 << format;
    }
    if (headerSize != 0) {
      headerFound = true;
    }
  }
}
