/*
 * Preview-program content values built by the base class, dropping the channel_id and weight
 * columns below API 26, with equality and text form taken from the values map.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Build;

public final class PreviewProgramValues extends PreviewProgramBase {
    static {
        String[][] ALL_COLUMN_ARRAYS = {new String[]{"channel_id", "weight"}};
        String[] columns = (String[]) PreviewProgramBase.concatAll(PreviewProgramBase.BASE_COLUMNS, ALL_COLUMN_ARRAYS);
    }

    public final ContentValues toContentValues() {
        ContentValues contentValuesBuildValues = super.buildValues();
        // Below API 26 both columns are removed from the returned values; from 26 on they are
        // kept.
        if (Build.VERSION.SDK_INT < 26) {
            contentValuesBuildValues.remove("channel_id");
            contentValuesBuildValues.remove("weight");
        }
        return contentValuesBuildValues;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof PreviewProgramValues)) {
            return false;
        }
        return this.values.equals(((PreviewProgramValues) obj).values);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PreviewProgram{" + this.values.toString() + "}";
    }
}
