/*
 * Loads a time-bounded media chunk through an extractor, shifting timestamps by timeOffsetUs. The
 * first attempt sets that offset on every sample queue of the output and initialises the extractor
 * with the clipped bounds shifted by the offset. It then reads until the extractor stops or the
 * load is cancelled, adds empty samples for tiled images and records the consumed bytes in
 * position, so a later load() resumes mid-stream. loadCompleted becomes true only when load()
 * returns normally and was not cancelled.
 */
package unnamed;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;

public final class TrimmedExtractingLoadable extends TimedChunk {
   public final int chunkCount;
   public final long timeOffsetUs;
   public final ExtractorWrapper listener;

   public volatile boolean cancelled;
   public long position;
   public boolean loadCompleted;

   public TrimmedExtractingLoadable(StreamSource dataSource, DataSpec dataSpec, GainSetting streamFormat, int streamType, Object streamData, long startTimeUs, long mediaEndTimeUs, long clippedStartTimeUs, long clippedEndTimeUs, long loadMs, int chunkCount, long timeOffsetUs, ExtractorWrapper listener) {
      super(dataSource, dataSpec, streamFormat, streamType, streamData, startTimeUs, mediaEndTimeUs, clippedStartTimeUs, clippedEndTimeUs, loadMs);
      this.chunkCount = chunkCount;
      this.timeOffsetUs = timeOffsetUs;
      this.listener = listener;
   }

   @Override
   public final long getNextChunkIndex() {
      // The next chunk follows all the chunks this one covers, so chunkIndex 10 and chunkCount 3
      // give 13.
      long count = this.chunkCount;
      return this.chunkIndex + count;
   }

   @Override
   public final void load() throws EOFException, UnsupportedEncodingException, MalformedMediaException, TrackedException {
      PopupRef output = this.output;

      if (this.position == 0L) {
         long timelineOffset = this.timeOffsetUs;
         for (SampleBuffer sampleQueue : (SampleBuffer[]) output.sampleQueues) {
            // Only queues whose offset differs are touched, so offsetChanged is raised only where
            // the offset actually changed.
            if (sampleQueue.sampleOffsetUs != timelineOffset) {
               sampleQueue.sampleOffsetUs = timelineOffset;
               sampleQueue.offsetChanged = true;
            }
         }

         ExtractorWrapper listener = this.listener;
         long startUs = this.clippedStartTimeUs;
         // For example, a clipped start of 5,000,000 us with an offset of 2,000,000 us becomes
         // 3,000,000. The -9223372036854775807 sentinel is passed on without shifting.
         long startOffsetUs = startUs == -9223372036854775807L ? -9223372036854775807L : startUs - this.timeOffsetUs;
         long endUs = this.clippedEndTimeUs;
         listener.init(output, startOffsetUs, endUs != -9223372036854775807L ? endUs - this.timeOffsetUs : -9223372036854775807L);
      }

      try {
         DataSpec loadSpec = this.dataSpec.subrange(this.position);
         StreamInput input = new StreamInput(this.dataSource, loadSpec.position, this.dataSource.open(loadSpec));

         try {
            while (!this.cancelled) {
               int result = this.listener.extractor.read(input, ExtractorWrapper.positionHolder);
               Checks.checkState(result != 1);
               if (result != 0) {
                  break;
               }
            }

            GainSetting format = this.trackFormat;
            String mimeType = format.mimeType;
            int columns = format.tileColumns;
            int rows = format.tileRows;
            // tiled images: add an empty sample for every tile after the first
            if (MimeTypeUtil.isImage(mimeType) && (columns > 1 || rows > 1) && columns != -1 && rows != -1) {
               TrackOutput track = output.track(4);
               int tileCount = columns * rows;
               // Splits the chunk duration evenly across the grid. A 2x2 grid over 4,000,000 us
               // gives 1,000,000 us per tile, with empty samples at 1, 2 and 3 million.
               long tileDurationUs = (this.endTimeUs - this.startTimeUs) / tileCount;
               for (int tile = 1; tile < tileCount; tile++) {
                  track.writeData(0, new ByteReader());
                  track.sampleMetadata(tile * tileDurationUs, 0, 0, 0, null);
               }
            }
         } finally {
            this.position = input.position - this.dataSpec.position;
         }
      } finally {
         CommonUtil.closeQuietly(this.dataSource);
      }

      // Not reached when reading throws, so a failed load never counts as completed.
      this.loadCompleted = !this.cancelled;
   }

   @Override
   public final boolean isLoadCompleted() {
      return this.loadCompleted;
   }

   @Override
   public final void cancelLoad() {
      this.cancelled = true;
   }
}
