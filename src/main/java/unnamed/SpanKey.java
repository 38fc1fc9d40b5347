/*
 * Keys spans by text and range. Equality compares the starts only when both are non-negative, so a
 * negative start matches any start with the same text and end. The hash uses only text and end,
 * which keeps it consistent with that rule.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public class SpanKey {
    public final int end;
    public final int start;
    public final String text;

    public SpanKey(int start, int end, String text) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpanKey)) {
            return false;
        }
        SpanKey spanKey = (SpanKey) obj;
        int i = spanKey.end;
        String str = spanKey.text;
        int i2 = spanKey.start;
        int i3 = this.end;
        String str2 = this.text;
        int i4 = this.start;
        if (i4 >= 0 && i2 >= 0) {
            // TextUtils.equals also treats two null texts as equal.
            return TextUtils.equals(str2, str) && i4 == i2 && i3 == i;
        }
        return TextUtils.equals(str2, str) && i3 == i;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.text, Integer.valueOf(this.end));
    }
}
