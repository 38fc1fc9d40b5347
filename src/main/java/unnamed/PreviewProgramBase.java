package unnamed;

import android.content.ContentValues;
import android.os.Build;

import java.util.Arrays;

/**
 * AndroidX tvprovider BasePreviewProgram look-alike: a preview program's columns held in
 * ContentValues, with the projection of the base program and preview program columns.
 */
public abstract class PreviewProgramBase {
    /** BaseProgram columns followed by the BasePreviewProgram ones. */
    public static final String[] BASE_COLUMNS = concatAll(
            new String[]{"_id", "title", "episode_title", "season_display_number", "episode_display_number",
                    "short_description", "long_description", "poster_art_uri", "thumbnail_uri", "audio_language",
                    "canonical_genre", "content_rating", "video_width", "video_height", "internal_provider_data",
                    "searchable", "internal_provider_flag1", "internal_provider_flag2", "internal_provider_flag3",
                    "internal_provider_flag4", "season_title", "review_rating_style", "review_rating"},
            new String[]{"internal_provider_id", "preview_video_uri", "last_playback_position_millis",
                    "duration_millis", "intent_uri", "transient", "type", "poster_art_aspect_ratio",
                    "thumbnail_aspect_ratio", "logo_uri", "availability", "starting_price", "offer_price",
                    "release_date", "item_count", "live", "interaction_type", "interaction_count", "author",
                    "browsable", "content_id", "logo_content_description", "genre", "start_time_utc_millis",
                    "end_time_utc_millis", "preview_audio_uri", "tv_series_item_type"});

    /**
     * The constructor that takes values keeps that same instance, so the caller and this program
     * share it.
     */
    public final ContentValues values;

    public PreviewProgramBase() {
        this.values = new ContentValues();
    }

    public PreviewProgramBase(ContentValues values) {
        this.values = values;
    }

    /** tvprovider CollectionUtils.concatAll: first followed by every array of rest, in order. */
    @SafeVarargs
    public static <T> T[] concatAll(T[] first, T[]... rest) {
        // The total length is summed first, so the result is allocated only once.
        int length = first.length;
        for (T[] array : rest) {
            length += array.length;
        }
        // copyOf keeps first's runtime component type, so the result is a real T[]. Example:
        // arrays of 23 and 27 columns give 50.
        T[] result = Arrays.copyOf(first, length);
        int offset = first.length;
        for (T[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * A copy of the values to write to the provider: without the protected "browsable" column, and
     * without the columns the running API level does not know.
     */
    public ContentValues buildValues() {
        ContentValues copy = new ContentValues(this.values);
        // Removed on every API level, unlike the columns below.
        copy.remove("browsable");
        // These five columns are sent only from API 23 on.
        if (Build.VERSION.SDK_INT < 23) {
            copy.remove("searchable");
            copy.remove("internal_provider_flag1");
            copy.remove("internal_provider_flag2");
            copy.remove("internal_provider_flag3");
            copy.remove("internal_provider_flag4");
        }
        // These three columns are sent only from API 24 on.
        if (Build.VERSION.SDK_INT < 24) {
            copy.remove("season_title");
            copy.remove("review_rating_style");
            copy.remove("review_rating");
        }
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        // Equality rests on values alone, so two different subclasses with the same values are
        // equal.
        return other instanceof PreviewProgramBase && this.values.equals(((PreviewProgramBase) other).values);
    }

    @Override
    public int hashCode() {
        // Uses values only, which keeps it consistent with equals.
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "BaseProgram{" + this.values.toString() + "}";
    }
}
