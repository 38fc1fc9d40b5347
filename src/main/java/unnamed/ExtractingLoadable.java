/*
 * Loads one chunk by feeding the opened stream to an extractor until the extractor stops or the
 * load is cancelled. The volatile flag lets cancelLoad() from another thread end the loop between
 * reads. position records how many bytes past dataSpec.position were consumed, so a repeated
 * load() opens a subrange and resumes instead of starting over.
 */
package unnamed;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;

public final class ExtractingLoadable extends LoadableChunk {

   public final ExtractorWrapper listener;
   public PopupRef target;

   public volatile boolean cancelled;
   public long position;

   public ExtractingLoadable(StreamSource dataSource, DataSpec dataSpec, GainSetting streamFormat, int streamElementKind, Object streamElementData, ExtractorWrapper listener) {
      super(dataSource, dataSpec, 2, streamFormat, streamElementKind, streamElementData, -9223372036854775807L, -9223372036854775807L, null);
      this.listener = listener;
   }

   @Override
   public final void load() throws EOFException, UnsupportedEncodingException, MalformedMediaException, TrackedException {
      // Only a fresh load, with nothing consumed yet, initialises the extractor; a resumed load
      // keeps the extractor's existing state.
      if (this.position == 0L) {
         this.listener.init(this.target, -9223372036854775807L, -9223372036854775807L);
      }

      try {
         DataSpec loadSpec = this.dataSpec.subrange(this.position);
         StreamInput input = new StreamInput(this.dataSource, loadSpec.position, this.dataSource.open(loadSpec));

         try {
            while (!this.cancelled) {
               int result = this.listener.extractor.read(input, ExtractorWrapper.positionHolder);
               Checks.checkState(result != 1);
               // anything but "continue" ends the read loop
               if (result != 0) {
                  break;
               }
            }
            // The listener is released only after the extractor ends by itself, not after a
            // cancellation.
            if (!this.cancelled) {
               this.listener.release();
            }
         } finally {
            // Saved even when reading throws. For example, a dataSpec at 1000 and input stopped at
            // 1500 give 500, the offset for the next subrange.
            this.position = input.position - this.dataSpec.position;
         }
      } finally {
         CommonUtil.closeQuietly(this.dataSource);
      }

   }

   @Override
   public final void cancelLoad() {
      this.cancelled = true;
   }
}
