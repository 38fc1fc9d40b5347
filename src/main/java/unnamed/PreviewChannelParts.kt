package unnamed

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.tv.TvContract
import android.net.Uri
import android.util.Log

// The androidx.tvprovider pieces the TV preview channel (PreviewChannelUpdater.kt) uses, and its data.

/** TvContractCompat.PreviewPrograms.CONTENT_URI. */
object ProgramsUri {
    @JvmField
    val BASE: Uri = Uri.parse("content://android.media.tv/preview_program")
}

/** The channel columns PreviewChannel reads back (PreviewChannel.Columns.PROJECTION). */
object Projections {
    @JvmField
    val CHANNEL: Array<String> = arrayOf(
        "_id", TvContract.Channels.COLUMN_PACKAGE_NAME, TvContract.Channels.COLUMN_TYPE, TvContract.Channels.COLUMN_DISPLAY_NAME,
        TvContract.Channels.COLUMN_DESCRIPTION, TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
        TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA,
        TvContract.Channels.COLUMN_INTERNAL_PROVIDER_FLAG1, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_FLAG2,
        TvContract.Channels.COLUMN_INTERNAL_PROVIDER_FLAG3, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_FLAG4,
    )
}

/** PreviewChannel: the channel's content values and its logo. */
class ChannelData {
    var values: ContentValues = ContentValues()
    var bitmap: Bitmap? = null
    /**
     * create stores a logo only when this is true and bitmap is non-null.
     */
    var hasBitmap: Boolean = false

    companion object {
        /** PreviewChannel.fromCursor: the row's columns (in Projections.CHANNEL order) as values. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): ChannelData = ChannelData().also { data ->
            for (i in 0 until cursor.columnCount) {
                val name = cursor.getColumnName(i)
                // Each column keeps its cursor type. A null column, or one of any other type, is
                // stored as an explicit null.
                when (cursor.getType(i)) {
                    // Integers are read as Long, so wide values are not truncated.
                    Cursor.FIELD_TYPE_INTEGER -> data.values.put(name, cursor.getLong(i))
                    Cursor.FIELD_TYPE_STRING -> data.values.put(name, cursor.getString(i))
                    Cursor.FIELD_TYPE_BLOB -> data.values.put(name, cursor.getBlob(i))
                    Cursor.FIELD_TYPE_FLOAT -> data.values.put(name, cursor.getDouble(i))
                    else -> data.values.putNull(name)
                }
            }
        }
    }
}

/** PreviewChannelHelper.publishChannel: inserts the channel, stores its logo, and gives its id (-1 on failure). */
class ChannelBuilder(private val context: Context) {
    fun create(channel: ChannelData): Long {
        // Revoked provider access throws SecurityException; that and a null insert result both
        // give -1.
        val uri = try {
            context.contentResolver.insert(TvContract.Channels.CONTENT_URI, channel.values)
        } catch (e: SecurityException) {
            Log.e("PreviewChannelHelper", "Your app's ability to insert data into the TvProvider may have been revoked.", e)
            null
        } ?: return -1L
        val id = ContentUris.parseId(uri)
        val logo = channel.bitmap
        if (channel.hasBitmap && logo != null) {
            val stored = try {
                // PNG is lossless, so the quality of 100 does not change the output. A null stream
                // or a failed compress counts as not stored.
                context.contentResolver.openOutputStream(TvContract.buildChannelLogoUri(id))?.use { logo.compress(Bitmap.CompressFormat.PNG, 100, it) } == true
            } catch (e: Exception) {
                Log.i("PreviewChannelHelper", "Failed to store the logo to the system content provider.", e)
                false
            }
            if (!stored) {
                // A channel without its logo is removed again, as PreviewChannelHelper does.
                context.contentResolver.delete(TvContract.buildChannelUri(id), null, null)
                return -1L
            }
        }
        return id
    }
}

/** PreviewProgram.Builder: the program's content values. */
class ProgramBuilder {
    val values = ContentValues()
}

/** A built PreviewProgram: build() gives the values to insert. */
class ProgramRow {
    var values = ContentValues()

    /**
     * Returns a copy, so the caller can change the result without touching values.
     */
    fun build(): ContentValues = ContentValues(values)
}

/** Logs failures of background work that has no screen to report to. */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        // Logged at warning level and not rethrown, so report returns normally.
        Log.w("FastTV", "canal de prévia não atualizado", error)
    }
}

/** A catalogue title shown as a program of the preview channel. type is 'a' (anime), 'd' (dorama) or ' '. */
class ChannelProgram(val title: String, private val series: Boolean, val subtitle: String, val year: String, val poster: String, val type: Char) {
    fun isSeries(): Boolean = series

    /**
     * ' ', and any other char, counts as neither.
     */
    fun isAnimeOrDrama(): Boolean = type == 'a' || type == 'd'
}

/** A preview channel's name and its programs. */
class ChannelInfo(val channelName: CharSequence, val programs: List<ChannelProgram>)

/**
 * The preview channel's rows: one channel, named with the app's label, holding the catalogue's
 * titles (Catalog: catalogo.txt from the list host, as CacheHolder keeps it) in catalogue order;
 * extras are left out, as the title links know only films, series, animes and doramas. name is the
 * updater's "canais" (canais.txt on the list host is the live channel list, not these rows); the
 * catalogue is the only source.
 */
object ChannelSource {
    @JvmStatic
    fun load(context: Context, name: String): List<ChannelInfo> {
        // Type 'x' entries are dropped. Any type other than 'a' or 'd' becomes ' ', and a missing
        // image becomes an empty poster string.
        val programs = Catalog.entries(context).filter { it.type != 'x' }.map {
            ChannelProgram(it.name, it.series, it.category, it.details, it.image.orEmpty(), if (it.type == 'a' || it.type == 'd') it.type else ' ')
        }
        // An empty catalogue gives no channel at all rather than an empty one.
        if (programs.isEmpty()) return emptyList()
        // The channel takes the app's label as its name.
        return listOf(ChannelInfo(context.applicationInfo.loadLabel(context.packageManager), programs))
    }
}
