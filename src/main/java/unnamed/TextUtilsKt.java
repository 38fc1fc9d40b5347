/*
 * Strips a "|" margin from multi-line text. A blank first or last line is dropped, and every other
 * line loses leading whitespace followed by "|". Lines without that prefix are kept unchanged, and
 * the results are joined with "\n".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextUtilsKt extends CommonUtil {
   public static String trimMargin(String text) {
      // A blank margin prefix is rejected through the final branch.
      if (!StringUtils.isBlank("|")) {
         List lines = StringUtils.lines(text);
         int length = text.length();
         lines.size();
         int lastIndex = lines.size() - 1;
         ArrayList trimmed = new ArrayList<>();
         Iterator iterator = lines.iterator();
         int index = 0;
         while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // Overflow guard, since index can only turn negative after Integer.MAX_VALUE lines.
            if (index < 0) {
               ArrayUtils.throwIndexOverflow();
               throw null;
            }

            String line = (String) item;
            // Only the first and last lines can be dropped, and only when blank, while blank inner
            // lines are kept. Example: "\n  |a\n  b\n" gives "a\n  b".
            if (index != 0 && index != lastIndex || !StringUtils.isBlank(line)) {
               int lineLength = line.length();
               int startIndex = 0;
               while (true) {
                  if (startIndex >= lineLength) {
                     // -1 marks an all-whitespace line, which is then kept as it is.
                     startIndex = -1;
                     break;
                  }

                  if (!CommonUtil.isWhitespace(line.charAt(startIndex))) {
                     break;
                  }

                  startIndex++;
               }

               String stripped;
               if (startIndex == -1 || !StringMatcher.regionMatches(startIndex, line, "|", false)) {
                  stripped = null;
               } else {
                  // Everything after the "|" is kept, including any spaces directly after it.
                  stripped = line.substring("|".length() + startIndex);
               }

               if (stripped != null) {
                  line = stripped;
               }
            } else {
               line = null;
            }

            if (line != null) {
               trimmed.add(line);
            }

            index = nextIndex;
         }

         StringBuilder builder = new StringBuilder(length);
         CollectionUtils.joinTo(trimmed, builder, "\n", "", "", "...", null);
         return builder.toString();
      }

      CoroutineErrors.throwIllegalArgument("marginPrefix must be non-blank string.");
      return null;
   }
}
