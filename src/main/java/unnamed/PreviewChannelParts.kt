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
    var hasBitmap: Boolean = false

    companion object {
        /** PreviewChannel.fromCursor: the row's columns (in Projections.CHANNEL order) as values. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): ChannelData = ChannelData().also { data ->
            for (i in 0 until cursor.columnCount) {
                val name = cursor.getColumnName(i)
                when (cursor.getType(i)) {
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

    fun build(): ContentValues = ContentValues(values)
}

/** Logs failures of background work that has no screen to report to. */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        Log.w("FastTV", "canal de prévia não atualizado", error)
    }
}

/** A catalogue title shown as a program of the preview channel. type is 'a' (anime), 'd' (dorama) or ' '. */
class ChannelProgram(val title: String, private val series: Boolean, val subtitle: String, val year: String, val poster: String, val type: Char) {
    fun isSeries(): Boolean = series

    fun isAnimeOrDrama(): Boolean = type == 'a' || type == 'd'
}

/** A preview channel's name and its programs. */
class ChannelInfo(val channelName: CharSequence, val programs: List<ChannelProgram>)

/**
 * The preview channels of a list file on the list host ("<name>.txt", through CacheHolder's ETag
 * cache). A line "# Name" starts a channel; each following line is one title, tab-separated:
 * title, "s" for a series, letter, year, poster URL, type ("a" anime, "d" dorama). Lines without a
 * title are skipped.
 */
object ChannelSource {
    @JvmStatic
    fun load(context: Context, name: String): List<ChannelInfo> {
        val file = "$name.txt"
        val base = CollectionUtils.channelsUrl
        val text = (if (base != null) CacheHolder.download(context, base + file, file) else "").ifEmpty { CacheHolder.readCached(context, file) }
        val channels = ArrayList<ChannelInfo>()
        var current: String? = null
        var programs = ArrayList<ChannelProgram>()
        for (line in text.lineSequence()) {
            if (line.startsWith("#")) {
                current?.let { channels.add(ChannelInfo(it, programs)) }
                current = line.substring(1).trim()
                programs = ArrayList()
                continue
            }
            val fields = line.split("\t")
            if (current == null || fields[0].isBlank()) continue
            programs.add(
                ChannelProgram(
                    fields[0].trim(), fields.getOrNull(1)?.trim() == "s", fields.getOrNull(2).orEmpty().trim(),
                    fields.getOrNull(3).orEmpty().trim(), fields.getOrNull(4).orEmpty().trim(), fields.getOrNull(5)?.trim()?.firstOrNull() ?: ' ',
                )
            )
        }
        current?.let { channels.add(ChannelInfo(it, programs)) }
        return channels
    }
}
