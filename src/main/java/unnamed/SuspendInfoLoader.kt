/*
 * Holds three suspend loaders for the screens. One fills an item's info line, synopsis and
 * favorite state after a short pause. One refreshes the catalog, radios and sync, then runs the
 * startup load, each only when its URL is set. One shows saved radios first and then fetched ones.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import br.com.Zenlara.tv.RadiosActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SuspendInfoLoader {

    suspend fun loadInfo(target: ChoiceOption, scope: AudioFocusManager) {
        val infoView = scope.infoView
        val context = scope.context
        // delay is cancellable, so a job cancelled during the pause never fetches.
        delay(400)

        val contentId = target.contentId
        val defaultIsSeries = target.isSeries
        val seasonNum = if (target.seasonNumber <= 0) null else target.seasonNumber
        val info = ContentRepository.fetchInfo(contentId, defaultIsSeries, seasonNum)

        // When the fetch returns null, the info, synopsis and favorite views keep whatever they
        // showed before. The job runs on Dispatchers.Default, and setting the views there threw
        // CalledFromWrongThreadException: they are set on the main thread.
        if (info != null) withContext(Dispatchers.Main) {
            // A rating of 0 or less drops the rating part; 8.46 formats as "8.5".
            val rating = if (info.rating > 0) info.rating else null
            val ratingStr = rating?.let { String.format("%.1f", it) }
            val titleStr = info.title.takeUnless { it.isNullOrBlank() }
            // 2131689479: plurals resource for the episode count
            val episodesStr = info.episodes?.let { context.resources.getQuantityString(2131689479, it.toInt(), it.toInt()) }
            // At most three genres are kept; with none, the part is dropped.
            val genresStr = info.genres.take(3).joinToString(", ").takeIf { it.isNotBlank() }
            val parts = listOfNotNull(ratingStr, titleStr, episodesStr, genresStr)
            // Example: rating 8.0, title "X", no episodes and genres [Drama] give "8.0  ·  X  ·
            // Drama".
            val metaText: CharSequence = parts.joinToString("  ·  ")

            val hasRating = info.rating > 0
            val spanned: CharSequence = if (hasRating) {
                // The star is sized to the text height in pixels and tinted with the current text
                // color, so it matches the line.
                val iconSize = infoView.textSize.toInt()
                val iconColor = infoView.currentTextColor
                val tintList = ColorStateList.valueOf(iconColor)
                // 2131230971: drawable resource shown in front of the rating
                val starIcon = AndroidUtil.getDrawable(context, 2131230971)?.mutate()
                if (starIcon != null) {
                    starIcon.setBounds(0, 0, iconSize, iconSize)
                    starIcon.setTintList(tintList)
                    starIcon.setBounds(0, 0, iconSize, iconSize)
                    
                    // The two leading spaces make room for the icon: the span covers the first
                    // one, and the second separates it from the text.
                    val builder = SpannableStringBuilder("  ")
                    metaText.let { builder.append(it) }
                    val span = ImageSpan(starIcon, DynamicDrawableSpan.ALIGN_BASELINE)
                    builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder
                } else {
                    metaText
                }
            } else {
                metaText
            }

            infoView.text = spanned
            scope.synopsisView.text = info.synopsis
            scope.updateFavorite(info.favorite)
        }
    }

    suspend fun loadAll(scope: CoroutineScope, context: Context) {
        // Each refresh is wrapped in runCatching, so one failure does not stop the others.
        val isPrefetchDone = CollectionUtils.channelsUrl != null
        if (isPrefetchDone) {
            runCatching { refreshCatalog(context, true) }
            runCatching { RadioRepository.fetchRadios(context) }
            runCatching { BackgroundSync.sync(context) }
        }
        // The startup load depends only on moviesUrl, not on the check above.
        if (CollectionUtils.moviesUrl == null) return
        runCatching { StartupHelper.load(context) }
    }

    suspend fun loadList(activity: RadiosActivity) {
        // Saved radios are read off the main thread and shown at once.
        val m1 = withContext(Dispatchers.IO) { activity.readSavedRadios() }
        activity.showRadios(m1)
        val m2 = RadioRepository.fetchRadios(activity)
        // The fetched list replaces them only when it is non-null and not equal to what the
        // activity already holds.
        if (m2 != null && m2 != activity.radios) {
            activity.showRadios(m2)
        }
    }
}
