/*
 * Static helpers used across the program: type-dispatched resource release, conversion of an
 * Android 3x3 graphics matrix into a transposed 4x4 float array, and media-session command
 * defaults. It also resolves view sizes from layout params and padding, and offers small
 * string-building, hashing and logging shortcuts. The close helpers route any Throwable from a
 * release call through sneakyThrow, so checked exceptions escape without being declared.
 * measureView calls resolveSizeSpec once per axis and gives up as soon as an axis resolves to
 * null.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.graphics.Matrix;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;
import androidx.media3.common.util.GlProgram;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommands;

import com.google.common.collect.ImmutableList;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public abstract class MiscUtils {
   /**
    * Closes the resource through AutoCloseable.close(). Whatever that throws, checked or not,
    * propagates unchanged through sneakyThrow.
    */
   public static void closeResource(AutoCloseable closeable) {
      try {
         if (closeable instanceof AutoCloseable) {
            closeable.close();
            return;
         }
         if (closeable instanceof ExecutorService) {
            ExecutorUtil.shutdownAndWait((ExecutorService) closeable);
            return;
         }
         if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
            return;
         }
         if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
            return;
         }
         if (closeable instanceof MediaDrm) {
            ((MediaDrm) closeable).release();
            return;
         }
         if (closeable instanceof DrmManagerClient) {
            ((DrmManagerClient) closeable).release();
            return;
         }
         if (closeable instanceof ContentProviderClient) {
            ((ContentProviderClient) closeable).release();
            return;
         }
         Failures.unsupported();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Releases an arbitrary object according to the first type it matches: close() for
    * AutoCloseable, shutdown-and-wait for an ExecutorService, recycle() for a TypedArray, and
    * release() for the media, DRM and content-provider clients. An object of none of these types,
    * null included, goes to Failures.unsupported().
    */
   public static void closeObject(Object resource) {
      try {
         if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
            return;
         }
         if (resource instanceof ExecutorService) {
            ExecutorUtil.shutdownAndWait((ExecutorService) resource);
            return;
         }
         if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
            return;
         }
         if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
            return;
         }
         if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
            return;
         }
         if (resource instanceof DrmManagerClient) {
            ((DrmManagerClient) resource).release();
            return;
         }
         if (resource instanceof ContentProviderClient) {
            ((ContentProviderClient) resource).release();
            return;
         }
         Failures.unsupported();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Converts a 1-based value to a 0-based index, so 3 gives 2. Zero throws a
    * NullPointerException, because that is what throw null does.
    */
   public static int toIndex(int value) {
      if (value == 0) {
         throw null;
      }
      return value - 1;
   }

   public static float[] getTransposedMatrix(TextureSpec frame, long timestampUs) {
      Matrix source = frame.createFlipMatrix();
      float[] matrix = new float[9];
      source.getValues(matrix);
      // expand the 3x3 matrix into a 4x4 one, leaving z untouched
      float[] expanded = new float[16];
      expanded[10] = 1.0F;

      for (int row = 0; row < 3; ++row) {
         for (int col = 0; col < 3; ++col) {
            // Row 2 and column 2 of the 3x3 form map to index 3 of the 4x4 form. For example,
            // matrix[2], the x translation, lands at expanded[3].
            expanded[(row == 2 ? 3 : row) * 4 + (col == 2 ? 3 : col)] = matrix[row * 3 + col];
         }
      }

      float[] result = new float[16];
      // android.graphics.Matrix values are row-major while OpenGL expects column-major, so the
      // transpose moves expanded[3] to result[12].
      android.opengl.Matrix.transposeM(result, 0, expanded, 0);
      return result;
   }

   public static ConnectionResult createTransitionRequest(boolean useDefault) {
      SessionCommands activeFilter;
      Player.Commands activeMask;
      // Both branches use the default player commands. Only the session command set differs, with
      // library commands included when useDefault is true.
      if (useDefault) {
         activeFilter = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS;
         activeMask = MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS;
      } else {
         activeFilter = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS;
         activeMask = MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS;
      }

      return new ConnectionResult(activeFilter, activeMask, null, null, null);
   }

   public static DecodedBuffer decodeToBuffer(Decoder decoder, byte[] bytes, int length) {
      ImmutableList.Builder channel = ImmutableList.builder();
      BuilderSink sink = new BuilderSink(channel, (byte)3);
      // The sink is built around the list builder, and whatever the builder holds after queueInput
      // becomes the returned DecodedBuffer.
      decoder.queueInput(bytes, 0, length, ParseOptions.ALL, sink);
      return new DecodedBuffer(channel.build());
   }

   public static void dispatchEvent(TrackOutput sink, ByteReader data, int eventType) {
      sink.sampleData(data, eventType, 0);
   }

   public static DialogSettings createDialogSettings(TextureSpec frame, Context context, boolean showDialog) {
      ImmutableList items = ImmutableList.of(frame);
      AbstractCollection newBurst = ImmutableList.of();
      ImmutableList oldBurst = ImmutableList.of();
      // newBurst is always empty here, so the first of the two ids is the one passed.
      GlProgram strings = DialogSettings.loadStrings(context, 2131755027, newBurst.isEmpty() ? 2131755011 : 2131755017);
      return new DialogSettings(strings, ImmutableList.copyOf(items), ImmutableList.copyOf(newBurst), showDialog);
   }

   /**
    * Resolves one axis. A spec of -2 (ViewGroup.LayoutParams.WRAP_CONTENT) yields an unbounded
    * size. Otherwise the spec minus padding is used if it is positive, so 200 with padding 20
    * gives 180 px. If it is not positive, as for -1 (MATCH_PARENT), the current laid-out size
    * minus padding is tried, so 300 - 16 gives 284. Null means neither value is positive.
    */
   public static SizeSpec resolveSizeSpec(int spec, int currentSize, int padding) {
      if (spec == -2) {
         return UnboundedSize.INSTANCE;
      }
      int size = spec - padding;
      if (size > 0) {
         if (size > 0) {
            return new PixelSize(size);
         }
         CoroutineErrors.fail("px must be > 0.");
         return null;
      }
      int currentContent = currentSize - padding;
      if (currentContent > 0) {
         if (currentContent > 0) {
            return new PixelSize(currentContent);
         }
         CoroutineErrors.fail("px must be > 0.");
      }
      return null;
   }

   public static Size measureView(ViewSizeSource view) {
      View target = view.view;
      ViewGroup.LayoutParams widthParams = target.getLayoutParams();
      // A view without layout params is treated as a -1 spec, which falls back to its current
      // width.
      int specWidth = widthParams != null ? widthParams.width : -1;
      int layoutWidth = target.getWidth();
      int paddingLeft = target.getPaddingLeft();
      SizeSpec width = resolveSizeSpec(specWidth, layoutWidth, target.getPaddingRight() + paddingLeft);
      // Height is measured only once width has resolved, and null for either axis makes the whole
      // result null.
      if (width != null) {
         ViewGroup.LayoutParams heightParams = target.getLayoutParams();
         int specHeight = heightParams != null ? heightParams.height : -1;
         int layoutHeight = target.getHeight();
         int paddingTop = target.getPaddingTop();
         SizeSpec height = resolveSizeSpec(specHeight, layoutHeight, target.getPaddingBottom() + paddingTop);
         if (height != null) {
            return new Size(width, height);
         }
      }
      return null;
   }

   /**
    * Bit 0x80 is always set on top of the four inputs, so 1, 2, 4 and 8 give 0x8F.
    */
   public static int combineFlags(int first, int second, int third, int fourth) {
      return first | second | third | 0x80 | fourth;
   }

   /**
    * Only the low three bits count: 4 matches in either direction and 3 matches only when isRTL.
    * For example, 0x13 masks to 3, which is true only for right-to-left.
    */
   public static boolean hasAlignmentFlag(int alignment, boolean isRTL) {
      int masked = alignment & 7;
      return masked == 4 || isRTL && masked == 3;
   }

   /**
    * Adds offset to the string's hash before multiplying. Int overflow wraps silently, and a null
    * text throws on hashCode().
    */
   public static int hashWith(int offset, int factor, String text) {
      return (text.hashCode() + offset) * factor;
   }

   /**
    * Builds prefix, first, middle, second in that order, so 1, 2, "x=", ", y=" give "x=1, y=2".
    */
   public static String formatTwoInts(int first, int second, String prefix, String middle) {
      return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
   }

   public static String appendInt(int value, String prefix) {
      return new StringBuilder(prefix).append(value).toString();
   }

   public static String wrapInt(int value, String prefix, String suffix) {
      return new StringBuilder(prefix).append(value).append(suffix).toString();
   }

   public static String appendLong(long value, String prefix) {
      return new StringBuilder(prefix).append(value).toString();
   }

   public static String concat3(String first, String second, String third) {
      return new StringBuilder(first).append(second).append(third).toString();
   }

   /**
    * Appends to the caller's builder, which keeps the added text after the string is returned.
    */
   public static String finishWithLong(StringBuilder builder, long value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String finishWithStrings(StringBuilder builder, String first, String second) {
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   /**
    * Returns the builder rather than a string, so callers can keep appending to it.
    */
   public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
      return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
   }

   /**
    * Logs a warning under tag, made of prefix followed by the value.
    */
   public static void reportNumbered(int value, String prefix, String tag) {
      Log.w(tag, new StringBuilder(prefix).append(value).toString());
   }

   /**
    * Both values are boxed to Integer. If the two keys are equal, the second value replaces the
    * first.
    */
   public static void putPair(int first, HashMap map, String firstKey, int second, String secondKey) {
      map.put(firstKey, first);
      map.put(secondKey, second);
   }

   /**
    * Builds the format from the builder and hands it to the sink as its track format.
    */
   public static void emitFormat(GainBuilder builder, TrackOutput sink) {
      sink.format(new GainSetting(builder));
   }

   /**
    * Same type dispatch as closeResource, with any Throwable rethrown unchecked.
    */
   public static void closeResourceCompat(AutoCloseable closeable) {
      try {
         if (closeable instanceof AutoCloseable) {
            closeable.close();
            return;
         }
         if (closeable instanceof ExecutorService) {
            ExecutorUtil.shutdownAndWait((ExecutorService) closeable);
            return;
         }
         if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
            return;
         }
         if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
            return;
         }
         if (closeable instanceof MediaDrm) {
            ((MediaDrm) closeable).release();
            return;
         }
         if (closeable instanceof DrmManagerClient) {
            ((DrmManagerClient) closeable).release();
            return;
         }
         if (closeable instanceof ContentProviderClient) {
            ((ContentProviderClient) closeable).release();
            return;
         }
         Failures.unsupported();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Null returns quietly; any non-null value leads to StateChecks.fail().
    */
   public static void warnIfNull(Object value) {
      if (value == null) {
         return;
      }
      StateChecks.fail();
   }

   public static void reportJoined(String prefix, String suffix, String tag) {
      Log.w(tag, new StringBuilder(prefix).append(suffix).toString());
   }

   /**
    * Appends the four strings to the caller's builder in argument order and returns nothing.
    */
   public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
   }

   /**
    * Kotlin data-class hashCode step (outlined by R8): adds the string's hash to the running hash
    * and multiplies by the multiplier, i.e. (hash + value.hashCode()) * multiplier.
    */
   public static int hashWithSeed(int hash, int multiplier, String value) {
      return (hash + value.hashCode()) * multiplier;
   }

   public static boolean isPresent(Object value) {
      return value != null;
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Callers write throw sneakyThrow(...), so the compiler sees the path end there. The cast to
      // T is erased at runtime, which lets a checked Throwable leave without a throws clause.
      throw (T) thrown;
   }
}
